/*
 * Asks the package manager for the launch intent, so the activity started is whatever the manifest
 * marks as the launcher. It builds that activity with the same intent and waits for the first-run
 * seeding to set "firstdb". It then prints the title, the text of each category row and the number
 * of categories and of loaded texts. Nothing is asserted.
 */
package wellevex.onemilionsms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start (README): launches the app in Robolectric as Android's launcher does and prints
// the main screen. Not part of the test run: mvn -q test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(main, launch).setup().get();
		System.out.println("Started " + main.getName() + ", loading the texts ...");
		// Allows up to 2000 rounds of about 10 ms, about twenty seconds; the listing is printed
		// even if seeding has not finished.
		for (int i = 0; i < 2000 && app.getSharedPreferences("settings", 0).getInt("firstdb", 0) == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Title: " + ((TextView) screen.findViewById(R.id.textView1)).getText());
		ListView list = screen.findViewById(R.id.activity_mylist_listview);
		for (int i = 0; i < list.getCount(); i++)
			System.out.println("  " + ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView1)).getText());
		// The count comes straight from the database through a compiled statement that returns the
		// single value of the first row.
		System.out.println(list.getCount() + " categories; " + SmsDatabase.getDatabase().compileStatement("select count(*) from mysms").simpleQueryForLong() + " texts loaded");
	}
}
