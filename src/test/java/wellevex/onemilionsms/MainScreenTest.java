/*
 * Robolectric tests that work MainActivity, MsettingActivity and MsearchActivity through their
 * views. Each check reads the result from the shared "settings" preferences, the database behind
 * SmsDatabase, the started intents, the dialogs or the toasts. launch() is the common entry point:
 * it builds MainActivity and waits for the first-run seeding to set "firstdb". A test that commits
 * firstdb=1 beforehand makes that wait end at once. Some tests reuse one activity after launching
 * another, so the order of steps inside a method matters.
 */
package wellevex.onemilionsms;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

// The main screen with its send dialog, the settings and the search.
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Mode 0 opens the same private "settings" file the app's screens read and write, so values
	 * committed here reach them and their writes can be asserted here.
	 */
	SharedPreferences prefs = app.getSharedPreferences("settings", 0);

	/**
	 * The loop can run up to 1000 rounds of about 10 ms each, roughly ten seconds. Each idle()
	 * runs the main-looper tasks that the background seeding posts. If firstdb never turns
	 * non-zero, the method still returns the activity and leaves the failure to the assertions.
	 */
	MainActivity launch() throws Exception {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int i = 0; i < 1000 && prefs.getInt("firstdb", 0) == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return a;
	}

	/**
	 * Reads the int in the first column of the first row, so the query must return at least one
	 * row, as a count or a single value does.
	 */
	int number(String sql) {
		Cursor c = SmsDatabase.getDatabase().rawQuery(sql, null);
		c.moveToFirst();
		return c.getInt(0);
	}

	@Test
	public void firstLaunchSeedsAndLoadsThenASecondLoadsNothing() throws Exception {
		MainActivity a = launch();
		ListView list = a.findViewById(R.id.activity_mylist_listview);
		assertEquals(10, list.getCount());
		// Compares each neighbouring pair, positions 0–1 up to 8–9, so the ten categories must
		// come in non-increasing interest order.
		for (int i = 1; i < 10; i++)
			assertTrue(((CategoryItem) list.getItemAtPosition(i - 1)).getInterest() >= ((CategoryItem) list.getItemAtPosition(i)).getInterest());
		assertEquals(1, ((CategoryItem) list.getItemAtPosition(0)).getId());
		assertEquals(47, number("select count(*) from mysms where liked=0 and deleted=0"));
		assertEquals(35, number("select count(*) from mysms where cat_id=1"));
		// getShownDialogs keeps every dialog ever shown, so this proves the progress dialog
		// appeared even though the next line finds it already dismissed.
		assertTrue(ShadowDialog.getShownDialogs().contains(a.progressDialog));
		assertFalse(a.progressDialog.isShowing());
		assertEquals(100, a.progressDialog.getProgress());
		assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());

		// On the second launch firstdb is already set, so there is no seeding: no progress dialog
		// is shown and the text count stays at the 47 from the first run.
		MainActivity b = launch();
		// Gives any late background work time to post and run before the dialog check, so the
		// check cannot pass just because nothing had run yet.
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getShownDialogs().contains(b.progressDialog));
		assertEquals(47, number("select count(*) from mysms"));
		assertEquals(10, ((ListView) b.findViewById(R.id.activity_mylist_listview)).getCount());
	}

	@Test
	public void tappingACategoryRaisesItsInterestAndOpensItsList() throws Exception {
		// With firstdb already 1, launch() skips its wait for seeding.
		prefs.edit().putInt("firstdb", 1).commit();
		MainActivity a = launch();
		ListView list = a.findViewById(R.id.activity_mylist_listview);
		Class<?>[] lists = {MsmsFavActivity.class, MsmsMyAddActivity.class, MsmsSendedActivity.class,
				MsmsSharedActivity.class, MsmsDeletedActivity.class};
		for (int i = 0; i < list.getCount(); i++) {
			CategoryItem item = (CategoryItem) list.getItemAtPosition(i);
			// Clicks with no row view, passing the position as both position and id.
			list.performItemClick(null, i, i);
			// The interest stored in the database must be one more than the value the list item
			// held before the click.
			assertEquals(item.getInterest() + 1, number("select interest from category where _id=" + item.getId()));
			Intent next = shadowOf(a).getNextStartedActivity();
			// Ids below 100 open MsmsActivity. Ids 100, 200, … map to lists[id / 100 - 1]; for
			// example, 300 gives index 2, MsmsSendedActivity.
			assertEquals((item.getId() < 100 ? MsmsActivity.class : lists[item.getId() / 100 - 1]).getName(),
					next.getComponent().getClassName());
			assertEquals(item.getId(), next.getIntExtra("id", 0));
		}
	}

	@Test
	public void newVersionOkKeepsItAwayAndSendDialogSharesSendsApkAndCloses() throws Exception {
		prefs.edit().putInt("firstdb", 1).commit();
		MainActivity a = launch();
		// On this launch the newest dialog is the version notice shown by MainActivity.
		Dialog version = ShadowDialog.getLatestDialog();
		assertTrue(version.isShowing());
		version.findViewById(R.id.btnexit).performClick();
		assertFalse(version.isShowing());

		a.findViewById(R.id.imageView1).performClick();
		Dialog send = ShadowDialog.getLatestDialog();
		send.findViewById(R.id.btnshare).performClick();
		// Share starts a chooser, and the text to share is on the intent it wraps.
		Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("wellevex.onemilionsms"));
		send.findViewById(R.id.btnbluetooth).performClick();
		Intent apk = shadowOf(a).getNextStartedActivity();
		assertEquals("apk for install", apk.getStringExtra(Intent.EXTRA_TITLE));
		// The Bluetooth button sends the installed APK itself: the wrapped intent's stream URI
		// must point at the app's sourceDir.
		Uri file = ((Intent) apk.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(app.getApplicationInfo().sourceDir, file.getPath());
		send.findViewById(R.id.btnexit).performClick();
		assertFalse(send.isShowing());

		// After the version notice was dismissed with its button, a new launch shows no dialog, so
		// the latest one is still the send dialog.
		launch();
		assertSame(send, ShadowDialog.getLatestDialog());
	}

	@Test
	public void settingsChangeThePrefsAndScreensPickThemUpOnResume() throws Exception {
		MsettingActivity s = Robolectric.buildActivity(MsettingActivity.class).setup().get();
		s.naskhRadio.performClick();
		assertEquals(2, prefs.getInt("sheklefont", 1));
		assertEquals("DroidNaskh-Regular2.ttf", font(FontHelper.getTypeface(app)));
		s.fontSizeSeekBar.setProgress(0);
		// setProgress does not fire onStopTrackingTouch, so the test calls it directly; this is
		// where the size gets saved, with progress 0 stored as 1.
		shadowOf(s.fontSizeSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(s.fontSizeSeekBar);
		assertEquals(1, prefs.getInt("fontsize", 18));
		View root = s.getWindow().getDecorView();
		// The colour swatches are found by their tag strings; the first click sets the bar colour
		// and the second sets the background, as the checks after launch show.
		root.findViewWithTag("#FFC74B46").performClick();
		root.findViewWithTag("#FFFFF3C4").performClick();

		// A fresh MainActivity must pick up the saved colours and the Naskh font when it comes up.
		MainActivity a = launch();
		assertEquals(0xFFC74B46, ((ColorDrawable) a.findViewById(R.id.TiTle).getBackground()).getColor());
		assertEquals(0xFFFFF3C4, ((ColorDrawable) a.findViewById(R.id.MainParentView).getBackground()).getColor());
		assertEquals("DroidNaskh-Regular2.ttf", font(((TextView) a.findViewById(R.id.textView1)).getTypeface()));

		// The reset button on the still-open settings screen restores the defaults: size 18, the
		// two default colours and the Yekan font.
		s.findViewById(R.id.btnpishfarz).performClick();
		assertEquals(18, prefs.getInt("fontsize", 0));
		assertEquals(0xFF0895C9, prefs.getInt("ColorBar", 0));
		assertEquals(0xFFCCCCCC, prefs.getInt("ColorBackground", 0));
		assertEquals("yekan_b1.ttf", font(FontHelper.getTypeface(app)));
	}

	/**
	 * Takes the family name Robolectric recorded for the typeface and keeps the part after the
	 * last '/'. For example, "a/b.ttf" gives "b.ttf"; a name with no '/' comes back whole, since
	 * lastIndexOf returns -1.
	 */
	String font(android.graphics.Typeface t) {
		String name = ((ShadowTypeface) Shadow.extract(t)).getFontDescription().getFamilyName();
		return name.substring(name.lastIndexOf('/') + 1);
	}

	@Test
	public void searchFindsInAllOrOneCategoryAndWarns() throws Exception {
		launch();
		// Id -1000 with title "all" is the search over all categories. An empty query only warns
		// with the reshaped st_null toast.
		MsearchActivity all = search(-1000, "all", "");
		assertEquals(FontHelper.reshape(app.getString(R.string.st_null)), toast());
		search(all, "مبارک");
		assertEquals(4, all.results.size());
		// The result label is the st_countresult text followed by the count, run through
		// FontHelper.formatText.
		assertEquals(FontHelper.formatText(app.getString(R.string.st_countresult) + 4),
				((TextView) all.findViewById(R.id.textView1)).getText().toString());
		search(all, "zzz");
		assertEquals(FontHelper.reshape(app.getString(R.string.st_notresult)), toast());
		assertEquals(FontHelper.formatText(app.getString(R.string.st_countresult) + 0),
				((TextView) all.findViewById(R.id.textView1)).getText().toString());

		// Id 5 limits the search to that one category: the single hit contains the st_valroz
		// phrase and not st_valentain.
		MsearchActivity love = search(5, app.getString(R.string.st_valroz), "مبارک");
		assertEquals(1, love.results.size());
		String text = ((SmsItem) love.results.get(0)).getMatn();
		assertTrue(text.contains(app.getString(R.string.st_valroz)));
		assertFalse(text.contains(app.getString(R.string.st_valentain)));
	}

	/**
	 * Opens the search screen with the "id" and "title" extras it reads, then runs one query on
	 * it.
	 */
	MsearchActivity search(int id, String title, String query) {
		MsearchActivity s = Robolectric.buildActivity(MsearchActivity.class,
				new Intent(app, MsearchActivity.class).putExtra("id", id).putExtra("title", title)).setup().get();
		search(s, query);
		return s;
	}

	void search(MsearchActivity s, String query) {
		((EditText) s.findViewById(R.id.editText1)).setText(query);
		// imageView3 is the search button; it reads the typed query from editText1.
		s.findViewById(R.id.imageView3).performClick();
	}

	String toast() {
		// The toast's view is a group whose last child is the TextView holding the message.
		ViewGroup view = (ViewGroup) ShadowToast.getLatestToast().getView();
		return ((TextView) view.getChildAt(view.getChildCount() - 1)).getText().toString();
	}
}
