package wellevex.onemilionsms;

import android.content.Intent;
import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MsettingActivity.class));
        } catch (Exception e) {
        }
    }
}
