/*
 * Opens MsettingActivity from MsearchActivity, like OpenSettingsClickListener but holding an
 * MsearchActivity; any failure to launch is swallowed.
 */
package wellevex.onemilionsms;

import android.content.Intent;
import android.view.View;

class SearchOpenSettingsClickListener implements View.OnClickListener {
    final MsearchActivity activity;

    SearchOpenSettingsClickListener(MsearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MsettingActivity.class));
        } catch (Exception e) {
        }
    }
}
