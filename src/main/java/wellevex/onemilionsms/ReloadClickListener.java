/*
 * Click handler that calls MainActivity.showSendDialog and swallows any exception it throws.
 */
package wellevex.onemilionsms;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final MainActivity activity;

    ReloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            this.activity.showSendDialog();
        } catch (Exception e) {
        }
    }
}
