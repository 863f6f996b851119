/*
 * The example starts AdServer on a free port and writes its URL into the SDK's preferences. It
 * then fakes a connected Wi-Fi network and gives wifireciver a connectivity broadcast, so the ads
 * sync through the same path the app uses. It polls the SDK's database until ads arrive, then lays
 * out the views and prints what they show instead of asserting anything. The server is stopped
 * only at the end, after the dialog part.
 */
package wellevex.onemilionsms;

import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import com.meldedex.ad.AdvMannager;
import com.meldedex.ad.advertiseManager;
import com.meldedex.ad.n.AdvView;
import com.meldedex.downloadTools.Adv;
import com.meldedex.downloadTools.ConnectWS;
import com.meldedex.views.AnimationDialog;
import com.meldedex.views.ShadowTextWebView;
import java.nio.file.Paths;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

// One short example of the ad SDK's views on an app's screen (README): syncs the ads of the ad
// server stand-in as the app does and shows them in an AdvMannager, then an AnimationDialog and
// a ShadowTextWebView. Not part of the test run: mvn -q test -Dtest=SdkViewsExample
@RunWith(RobolectricTestRunner.class)
public class SdkViewsExample {

	@Test
	public void show() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Port 0 lets the system pick a free port, which port() reads back for the URL.
		AdServer server = new AdServer(0, Paths.get("stubs/adserver/ads.json"));
		advertiseManager.getPrefs(activity).putString(ConnectWS.KEY_SERVER, "http://127.0.0.1:" + server.port() + "/");
		// The receiver acts on the active network, so it must see a connected Wi-Fi network before
		// the broadcast is delivered.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		new wifireciver().onReceive(activity, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Waits up to 200 rounds of 50 ms, about ten seconds, for Adv.loadList to return rows. If
		// none arrive, the example goes on and prints no ads.
		for (int i = 0; i < 200 && Adv.loadList(advertiseManager.openDatabase(activity), "0").isEmpty(); i++)
			Thread.sleep(50);

		LinearLayout screen = new LinearLayout(activity);
		AdvMannager ads = new AdvMannager(activity, Robolectric.buildAttributeSet().build());
		ShadowTextWebView caption = new ShadowTextWebView(activity);
		caption.setShowtext("Ads by the bundled SDK");
		screen.addView(ads);
		screen.addView(caption);
		activity.setContentView(screen);
		// Advances the main looper by 100 ms of simulated time, so AdvMannager's posted work runs
		// before its children are read.
		idle(100);
		for (int i = 0; i < ads.getChildCount(); i++) {
			// Assumes each child of AdvMannager is an AdvView; any other child would throw
			// ClassCastException here.
			Adv adv = ((AdvView) ads.getChildAt(i)).adv;
			System.out.println("AdvMannager shows ad " + adv.id + ": " + adv.title + " (" + adv.explain + ")");
		}
		Canvas canvas = new Canvas(Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888));
		caption.draw(canvas);
		System.out.println("ShadowTextWebView caption: " + shadowOf(canvas).getDrawnTextEvent(8).text);

		AnimationDialog dialog = new AnimationDialog(activity);
		LinearLayout content = new LinearLayout(activity);
		// The dialog content is built by hand, carrying the ids R.id.dialog_parent and
		// R.id.btn_close.
		content.setId(R.id.dialog_parent);
		Button close = new Button(activity);
		close.setId(R.id.btn_close);
		content.addView(close);
		dialog.setContentView(content);
		dialog.show();
		System.out.println("AnimationDialog shows: " + dialog.isShowing());
		close.performClick();
		// Runs the tasks due within 300 ms of simulated time, so work posted by the close click
		// can finish before isShowing is read.
		idle(300);
		System.out.println("After close and its animation, it shows: " + dialog.isShowing());
		server.stop();
	}

	/**
	 * Moves the main looper's simulated clock forward by ms and runs every task that falls due.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
