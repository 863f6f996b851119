/*
 * Saves the font picked with MsettingActivity's three radio buttons as sheklefont 1, 2 or 3 and
 * reloads the typeface through FontHelper. Each radio is tested separately, so if more than one
 * were checked each value would be written in turn and adastRadio's 3 would be the one kept; if
 * none is checked, nothing is saved.
 */
package wellevex.onemilionsms;

import android.content.SharedPreferences;
import android.view.View;

class FontChoiceClickListener implements View.OnClickListener {
    final MsettingActivity activity;

    FontChoiceClickListener(MsettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        SharedPreferences.Editor editor = this.activity.prefs.edit();
        if (this.activity.yekanRadio.isChecked()) {
            editor.putInt("sheklefont", 1).commit();
            FontHelper.reloadTypeface(this.activity.getApplicationContext());
        }
        if (this.activity.naskhRadio.isChecked()) {
            editor.putInt("sheklefont", 2).commit();
            FontHelper.reloadTypeface(this.activity.getApplicationContext());
        }
        if (this.activity.adastRadio.isChecked()) {
            editor.putInt("sheklefont", 3).commit();
            FontHelper.reloadTypeface(this.activity.getApplicationContext());
        }
    }
}
