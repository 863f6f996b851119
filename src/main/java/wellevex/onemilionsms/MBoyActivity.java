/*
 * Shows a translucent, full-screen payment screen that builds a billing helper from a public key,
 * starts its setup with a listener, and wires two buttons to one shared click listener. Activity
 * results are offered to the helper first. The helper is released and cleared when the activity is
 * destroyed.
 */
package wellevex.onemilionsms;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

public class MBoyActivity extends Activity {

	boolean setupDone = false;
	com.a.a.a.d billingHelper;
	/**
	 * Both listeners are built when the activity object is constructed, before onCreate runs, and
	 * each holds a reference to this activity.
	 */
	com.a.a.a.d.c purchaseListener = new PurchaseFinishedListener(MBoyActivity.this);
	com.a.a.a.d.a setupListener = new IabDataListener(MBoyActivity.this);
	SharedPreferences prefs;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Pass on the activity result to the helper for handling
		Log.d("", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// Only results for which the helper's a method returns false are handed back to the
		// superclass; a true return means the helper took them.
		if (!billingHelper.a(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d("", "onActivityResult handled by IABUtil.");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		setContentView(R.layout.activity_payment);
		prefs = getSharedPreferences(getString(R.string.pref_settings), 0);

		String base64EncodedPublicKey = "BAZAAR_RSA_PUBLIC_KEY_PLACEHOLDER";
		// The helper must be created before any of its calls. Both onActivityResult and onDestroy
		// depend on this field being set.
		billingHelper = new com.a.a.a.d(MBoyActivity.this, base64EncodedPublicKey);
		billingHelper.a(true);

		Log.d("", "Starting setup.");
		billingHelper.a(new SetupFinishedListener(MBoyActivity.this));

		// One listener instance serves both buy buttons.
		RatingClickListener ratingListener = new RatingClickListener(MBoyActivity.this);
		findViewById(R.id.btn_buy).setOnClickListener(ratingListener);
		findViewById(R.id.btn_buy1).setOnClickListener(ratingListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (billingHelper != null)
			billingHelper.a();
		// The field is cleared after release, so the null check above skips a second release.
		billingHelper = null;
	}

}
