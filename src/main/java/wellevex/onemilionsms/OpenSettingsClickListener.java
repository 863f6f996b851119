/*
 * Starts MsettingActivity from whatever Activity is passed in; any failure to launch it is
 * swallowed.
 */
package wellevex.onemilionsms;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener {
    final Activity activity;

    OpenSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MsettingActivity.class));
        } catch (Exception e) {
        }
    }
}
