/*
 * On click, passes the app's own package name, the activity and a fixed label to ApkSender.send;
 * any exception it throws is swallowed, so the click cannot crash the screen.
 */
package wellevex.onemilionsms;

import android.view.View;

class InstallApkClickListener implements View.OnClickListener {
    final MainActivity activity;

    InstallApkClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        try {
            com.meldedex.b.ApkSender.send(this.activity.getPackageName(), this.activity, "apk for install");
        } catch (Exception e) {
        }
    }
}
