/*
 * Stores 22 under newVersion_dialog in MainActivity's prefs and then closes the dialog; commit
 * writes synchronously, so the value is saved before the dismiss.
 */
package wellevex.onemilionsms;

import android.app.Dialog;
import android.view.View;

class DismissVersionDialogClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final Dialog dialog;

    DismissVersionDialogClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.activity.prefs.edit().putInt("newVersion_dialog", 22).commit();
        this.dialog.dismiss();
    }
}
