/*
 * Tests the ad SDK's views under Robolectric, using ads saved straight into its database. It
 * covers AdvMannager flipping by display time and counting clicks, a picture ad filled in once its
 * download completes, a banner notification's click, and badgMannager's per-kind badge counts.
 * setUp clears the SDK's statics, including the Notifications instance, so each test starts empty.
 * The paused main looper is advanced by hand to time the flips.
 */
package com.meldedex.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.meldedex.ad.badgMannager.Operation.*;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

import android.app.*;
import android.content.*;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.view.View;
import android.widget.ImageView;
import com.meldedex.ad.n.*;
import com.meldedex.downloadTools.*;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.net.*;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AdvViewsTest {
	Application app = RuntimeEnvironment.getApplication();
	ShadowLooper main = shadowOf(Looper.getMainLooper());

	@Before
	public void setUp() {
		// the SDK keeps these in statics; no ad server: AdvMannager's sync fails quietly
		setStaticField(advertiseManager.class, "prefs", null);
		setStaticField(advertiseManager.class, "database", null);
		setStaticField(Notifications.class, "instance", null);
		advertiseManager.listeners.clear();
		advertiseManager.lastListenerCount = -1;
		setServer(9);
	}

	void setServer(int port) {
		advertiseManager.getPrefs(app).putString(ConnectWS.KEY_SERVER, "http://127.0.0.1:" + port + "/");
	}

	/**
	 * Fills the other fields with fixed values. The intent target ends in the ad's id, so a
	 * started activity can be matched to its ad, and the expiry lies far in the future.
	 */
	void save(String id, String ntype, String timeing, String pic) {
		Adv adv = new Adv();
		adv.id = id; adv.ntype = ntype; adv.timeing = timeing; adv.pic = pic; adv.title = id;
		adv.explain = "e"; adv.expairedate = "2999-01-01"; adv.advtype = "1"; adv.intentType = "2";
		adv.intentinfo = "http://x/" + id; adv.aim = ""; adv.oe = "0"; adv.bg = "#000000"; adv.fg = "#ffffff";
		adv.save(advertiseManager.openDatabase(app));
	}

	/**
	 * Reads one column of the ad with that id as a string; the tests use it to check the watch and
	 * click counters.
	 */
	String column(String c, String id) {
		return DatabaseUtils.stringForQuery(advertiseManager.openDatabase(app),
				"select " + c + " from adv where id=?", new String[] {id});
	}

	AdvMannager showManager() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdvMannager ads = new AdvMannager(activity);
		activity.setContentView(ads);
		return ads;
	}

	void idleUntil(long time) {
		// The looper is paused, so this moves the clock to an absolute uptime rather than by a
		// fixed step.
		main.idleFor(Duration.ofMillis(time - SystemClock.uptimeMillis()));
	}

	@Test
	public void managerShowsVisibleAdsAndFlipsByDisplayTime() {
		save("1", "0", "2", "");
		save("2", "0", "5", "");
		save("3", "1", "1", "");
		save("4", "0", "1", "");
		// expired by the server's date: not shown
		advertiseManager.openDatabase(app).execSQL("update adv set expairedate='2000-01-01' where id=4");
		advertiseManager.getPrefs(app).putString("KEY_LASTUPDATE", "2026-01-01");
		// the manager's own failed sync tells no one: a refresh at a random moment would move the flips
		advertiseManager.lastListenerCount = 1;
		advertiseManager.lastNotifyTime = System.currentTimeMillis();
		AdvMannager ads = showManager();
		long start = SystemClock.uptimeMillis();
		main.idle();
		// Only ads 1 and 2 are shown: ad 3 has ntype 1 and ad 4 is expired.
		assertEquals(2, ads.getChildCount());
		// The manager starts on child 1, which is ad 2, and marks it watched once it is shown.
		assertEquals("2", ((AdvView) ads.getCurrentView()).adv.id);
		assertEquals("1", column("is_whatched", "2"));
		// (animations move the paused clock on a little)
		idleUntil(start + 4990);
		assertEquals(1, ads.getDisplayedChild());
		idleUntil(start + 5050);
		assertEquals(0, ads.getDisplayedChild());
		idleUntil(start + 6990);
		assertEquals(0, ads.getDisplayedChild());
		idleUntil(start + 7100);
		assertEquals(1, ads.getDisplayedChild());

		// Clicking ad 2 opens its target and raises its clicks counter to 1.
		ads.getCurrentView().performClick();
		assertEquals(Uri.parse("http://x/2"), shadowOf(app).getNextStartedActivity().getData());
		assertEquals("1", column("clicks", "2"));
	}

	@Test
	public void pictureAdShowsItsPictureOnceDownloaded() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, png);
		CountDownLatch serve = new CountDownLatch(1);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The handler blocks on the latch, so the picture can't arrive before the test has seen
		// the image hidden.
		server.createContext("/pic/p7.png", ex -> {
			try { serve.await(); } catch (InterruptedException e) { }
			ex.sendResponseHeaders(200, png.size());
			ex.getResponseBody().write(png.toByteArray());
			ex.close();
		});
		server.start();
		setServer(server.getAddress().getPort());
		save("7", "0", "3", "p7.png");
		try {
			AdvMannager ads = showManager();
			PictureMessageView view = (PictureMessageView) ads.getChildAt(0);
			ImageView image = (ImageView) view.getChildAt(1);
			assertEquals(View.GONE, image.getVisibility());
			serve.countDown();
			for (int i = 0; i < 200 && image.getVisibility() == View.GONE; i++) {
				Thread.sleep(50);
				main.idle();
			}
			// The same view object is still child 0, so the picture is set into the existing view
			// instead of rebuilding the list.
			assertSame(view, ads.getChildAt(0));
			assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void bannerNotificationClickOpensTargetAndCountsIt() throws Exception {
		save("5", "1", "1", "");
		save("6", "0", "1", "");
		advertiseManager.notifyListeners(false, true, false, app);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowNotificationManager posted = shadowOf(nm);
		// Only ad 5, the ntype 1 ad, yields a notification, as its click below confirms.
		assertEquals(1, posted.size());
		Notification notification = posted.getAllNotifications().get(0);
		nm.cancelAll();
		// Called with an extra argument of 1, the same call posts nothing.
		advertiseManager.notifyListeners(false, true, false, app, 1);
		assertEquals(0, posted.size());

		notification.contentIntent.send();
		main.idle();
		assertEquals(Uri.parse("http://x/5"), shadowOf(app).getNextStartedActivity().getData());
		assertEquals("1", column("clicks", "5"));
	}

	@Test
	public void badgeKeepsPerKindCountsAndSendsTotal() {
		assertEquals(3, badgMannager.updateBadge(3, app, "a", add));
		assertEquals(5, badgMannager.updateBadge(2, app, "a", add));
		// Adding -4 to an empty kind gives 0, not a negative count.
		assertEquals(0, badgMannager.updateBadge(-4, app, "b", add));
		assertEquals(4, badgMannager.updateBadge(4, app, "b", set));
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The broadcast carries the total over all kinds: 5 for a plus 4 for b gives 9.
		assertEquals(9, sent.get(sent.size() - 1).getIntExtra("badge_count", -1));
	}
}
