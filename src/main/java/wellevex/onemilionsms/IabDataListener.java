/*
 * Handles the end of an in-app purchase for MBoyActivity: it shows the result message in
 * txt_result and, on success for the SKU wellevex.onemilionsms, stores the unlock values.
 */
package wellevex.onemilionsms;

import android.widget.TextView;

class IabDataListener implements com.a.a.a.d.a {
    final MBoyActivity activity;

    IabDataListener(MBoyActivity activity) {
        this.activity = activity;
    }

    public void a(com.a.a.a.d.Result result, com.a.a.a.d.Purchase purchase) {
        ((TextView) this.activity.findViewById(R.id.txt_result)).setText(result.getMessage());
        // purchase is read only after the result succeeds, so a failed result never touches it.
        if (result.isSuccess() && purchase.getSku().equals("wellevex.onemilionsms")) {
            // unlocks what the buy buttons of the lists unlock
            this.activity.prefs.edit().putInt("nazar8", 22).putInt("nazar5", 22).commit();
        }
    }
}
