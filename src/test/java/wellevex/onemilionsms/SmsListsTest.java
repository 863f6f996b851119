package wellevex.onemilionsms;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

// The lists, their rows, own texts, the rate screen and the purchase screen.
@RunWith(RobolectricTestRunner.class)
public class SmsListsTest {
	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = app.getSharedPreferences("settings", 0);

	@Before
	public void firstLaunch() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		for (int i = 0; i < 1000 && prefs.getInt("firstdb", 0) == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@After
	public void unpaid() {
		com.a.a.a.d.setPaidForTests(false);
	}

	<T extends Activity> ActivityController<T> open(Class<T> c, int id) {
		// The title "t" is only filler; the list is chosen by the "id" extra.
		return Robolectric.buildActivity(c, new Intent(app, c).putExtra("id", id).putExtra("title", "t")).setup();
	}

	ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.activity_mylist_listview);
	}

	SmsItem first(Activity a) {
		return (SmsItem) list(a).getAdapter().getItem(0);
	}

	/**
	 * Passing null as the convertView inflates a new row each call, so every click goes to a view
	 * bound to the data at that position right now.
	 */
	View row(Activity a, int position, int id) {
		return list(a).getAdapter().getView(position, null, list(a)).findViewById(id);
	}

	@Test
	public void thirtyFreeThenAllAfterTheRatingRoundTrip() {
		// Category 1 has 35 texts, but a locked screen lists only 30 of them.
		ActivityController<MsmsActivity> c = open(MsmsActivity.class, 1);
		MsmsActivity a = c.get();
		assertEquals(30, list(a).getCount());
		// no store to open: nothing unlocks on return
		shadowOf(app).checkActivities(true);
		a.findViewById(R.id.btn_buy).performClick();
		// Pausing and resuming simulates the return from the store; an unlock would happen here.
		c.pause().resume();
		assertEquals(30, list(a).getCount());
		shadowOf(app).checkActivities(false);
		a.findViewById(R.id.btn_buy).performClick();
		Intent rate = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, rate.getAction());
		assertEquals("bazaar://details?id=wellevex.onemilionsms", rate.getDataString());
		c.pause().resume();
		// Once the rating intent has started, the return unlocks all 35 texts, stores 22 and hides
		// the buy button.
		assertEquals(35, list(a).getCount());
		assertEquals(22, prefs.getInt("nazar8", 11));
		assertEquals(View.GONE, a.findViewById(R.id.btn_buy).getVisibility());
	}

	@Test
	public void aCategoryWithEveryTextDeletedOpensAndUnlocksEmpty() {
		MsmsActivity a = open(MsmsActivity.class, 2).get();
		for (int i = 0; i < 3; i++)
			row(a, 0, R.id.btn_delete).performClick();
		ActivityController<MsmsActivity> c = open(MsmsActivity.class, 2);
		assertEquals(0, list(c.get()).getCount());
		c.get().findViewById(R.id.btn_buy).performClick();
		c.pause().resume();
		// The unlock is stored even though there is nothing left to show.
		assertEquals(22, prefs.getInt("nazar8", 11));
		assertEquals(0, list(c.get()).getCount());
	}

	@Test
	public void rowActionsFillTheFavSentSharedAndDeletedLists() {
		Activity sent = open(MsmsSendedActivity.class, 300).get();
		// An empty list shows one placeholder row with the nosendedsms text; the later checks show
		// its id is -66. The send button is hidden on that row.
		assertEquals(app.getString(R.string.nosendedsms), first(sent).getMatn());
		assertEquals(View.GONE, row(sent, 0, R.id.btn_send).getVisibility());
		assertEquals(app.getString(R.string.nosharedsms), first(open(MsmsSharedActivity.class, 400).get()).getMatn());

		MsmsActivity a = open(MsmsActivity.class, 1).get();
		SmsItem text = first(a);
		row(a, 0, R.id.btn_like).performClick();
		// The second row is liked twice, which toggles it back off, so only the first text ends up
		// in the favourites.
		row(a, 1, R.id.btn_like).performClick();
		row(a, 1, R.id.btn_like).performClick();
		row(a, 0, R.id.btn_send).performClick();
		// Send opens the SMS app through ACTION_SENDTO to "smsto:", with the text as sms_body.
		Intent sms = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals(text.getMatn(), sms.getStringExtra("sms_body"));
		row(a, 0, R.id.btn_share).performClick();
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals(text.getMatn(), ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		// The favourite, sent and shared lists, opened with id 0, each hold exactly that one text.
		for (Class<? extends Activity> c : new Class[]{MsmsFavActivity.class, MsmsSendedActivity.class, MsmsSharedActivity.class}) {
			ListView l = list(open(c, 0).get());
			assertEquals(1, l.getCount());
			assertEquals(text.getId(), ((SmsItem) l.getAdapter().getItem(0)).getId());
		}

		row(a, 0, R.id.btn_delete).performClick();
		// Deleting removes the text from category 1 (30 rows drop to 29) and puts it first in the
		// deleted list.
		assertEquals(29, list(a).getCount());
		assertNotEquals(text.getId(), first(a).getId());
		assertEquals(text.getId(), first(open(MsmsDeletedActivity.class, 500).get()).getId());
		// The favourite and sent lists fall back to the -66 placeholder, so a deleted text leaves
		// them too.
		assertEquals(-66, first(open(MsmsFavActivity.class, 100).get()).getId());
		assertEquals(-66, first(open(MsmsSendedActivity.class, 300).get()).getId());
	}

	@Test
	public void ownTextIsSavedAndAnEmptyOneRefused() {
		MsmsMyAddActivity a = open(MsmsMyAddActivity.class, 200).get();
		View addLayout = a.findViewById(R.id.addLayout);
		assertEquals(-66, first(a).getId());
		a.findViewById(R.id.btn_myadd).performClick();
		assertEquals(View.VISIBLE, addLayout.getVisibility());
		int toasts = ShadowToast.shownToastCount();
		// Saving with an empty field shows one toast and adds nothing; the placeholder stays
		// first.
		a.findViewById(R.id.btn_save).performClick();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(-66, first(a).getId());

		EditText edit = (EditText) a.findViewById(R.id.editText1);
		edit.setText("my own text");
		a.findViewById(R.id.btn_save).performClick();
		// A successful save clears the field, hides the add panel and lists the text; reopening
		// the screen shows it was stored.
		assertEquals("", edit.getText().toString());
		assertEquals(View.GONE, addLayout.getVisibility());
		assertEquals(1, list(a).getCount());
		assertEquals("my own text", first(a).getMatn());
		assertEquals("my own text", first(open(MsmsMyAddActivity.class, 200).get()).getMatn());
	}

	@Test
	public void rateScreenRoundTripStopsTheNotification() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
		// Notification 1 is the one MainActivity posted during firstLaunch.
		assertNotNull(shadowOf(nm).getNotification(1));
		ActivityController<MsetareActivity> c = Robolectric.buildActivity(MsetareActivity.class).setup();
		// The rate screen opens the store page as soon as it is created, but the notification
		// stays until the user comes back.
		assertEquals("bazaar://details?id=wellevex.onemilionsms", shadowOf(c.get()).getNextStartedActivity().getDataString());
		assertNotNull(shadowOf(nm).getNotification(1));
		c.pause().resume();
		// On the return the notification is cancelled, "press1.8" becomes 22 and the screen
		// finishes itself.
		assertNull(shadowOf(nm).getNotification(1));
		assertEquals(22, prefs.getInt("press1.8", 11));
		assertTrue(c.get().isFinishing());
	}

	@Test
	public void purchaseUnlocksOnlyWhenTheStoreAnswersPaid() {
		Activity a = Robolectric.buildActivity(MBoyActivity.class).setup().get();
		TextView result = (TextView) a.findViewById(R.id.txt_result);
		a.findViewById(R.id.btn_buy).performClick();
		assertNotEquals("", result.getText().toString());
		assertEquals(11, prefs.getInt("nazar8", 11));
		assertEquals(11, prefs.getInt("nazar5", 11));

		com.a.a.a.d.setPaidForTests(true);
		// Once paid, one purchase through btn_buy1 unlocks both keys.
		a.findViewById(R.id.btn_buy1).performClick();
		assertEquals(22, prefs.getInt("nazar8", 11));
		assertEquals(22, prefs.getInt("nazar5", 11));
		// the item is owned now: opening the screen again unlocks through the owned-items check
		prefs.edit().clear().commit();
		Robolectric.buildActivity(MBoyActivity.class).setup();
		assertEquals(22, prefs.getInt("nazar8", 11));
		assertEquals(22, prefs.getInt("nazar5", 11));
	}
}
