/*
 * On a failed result, shows its message in txt_result and stops. On success, marks setupDone and
 * only then passes the activity's purchaseListener to billingHelper.a.
 */
package wellevex.onemilionsms;

import android.widget.TextView;

class SetupFinishedListener implements com.a.a.a.d.b {
    final MBoyActivity activity;

    SetupFinishedListener(MBoyActivity activity) {
        this.activity = activity;
    }

    public void a(com.a.a.a.d.Result result) {
        if (!result.isSuccess()) {
            ((TextView) this.activity.findViewById(R.id.txt_result)).setText(result.getMessage());
            return;
        }
        this.activity.setupDone = true;
        this.activity.billingHelper.a(this.activity.purchaseListener);
    }
}
