/*
 * Sends the user to the app's store page and, once they come back, cancels the rating
 * notification, records press1.8 as 22, shows two toasts and closes. The firstResume flag
 * separates the resume that follows onCreate from the one on return.
 */
package wellevex.onemilionsms;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

public class MsetareActivity extends Activity {

	NotificationManager notificationManager;
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		prefs = getSharedPreferences(getString(R.string.pref_settings), MODE_PRIVATE);
		try {
			// Any failure to start the store intent, such as no app handling the bazaar scheme, is
			// swallowed.
			Intent rateIntent = new Intent(android.content.Intent.ACTION_EDIT,
					Uri.parse("bazaar://details?id=wellevex.onemilionsms"));
			startActivity(rateIntent);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	boolean firstResume = true;

	@Override
	protected void onResume() {
		// The first resume follows onCreate directly, so nothing is recorded until a later resume
		// after the store page.
		if (firstResume) {
			firstResume = false;
		} else {
			notificationManager.cancel(1);
			// The value 22 matches the check in MainActivity, which stops the notification from
			// being posted again.
			prefs.edit().putInt("press1.8", 22).commit();
			ToastHelper.show(getApplicationContext(), R.string.toastnazar1, R.drawable.bg_favorite2);
			ToastHelper.show(getApplicationContext(), R.string.toastnazar2, R.drawable.bg_share2);
			finish();
		}
		super.onResume();
	}

}
