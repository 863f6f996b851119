/*
 * Applies the seek bar's font size only when the user lets go of the thumb, not while dragging. It
 * shows the value in sizeText, resizes that label and saves the value as fontsize in prefs.
 */
package wellevex.onemilionsms;

import android.content.SharedPreferences;
import android.widget.SeekBar;

class FontSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MsettingActivity activity;

    FontSizeSeekBarListener(MsettingActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = this.activity.fontSizeSeekBar.getProgress();
        this.activity.sizeText.setText("font size: " + progress);
        // The label uses the raw progress, so at 0 it is sized 0 even though 1 is saved.
        this.activity.sizeText.setTextSize(progress);
        SharedPreferences.Editor editor = this.activity.prefs.edit();
        // a size of 0 is stored as 1
        if (progress == 0) {
            progress++;
        }
        editor.putInt("fontsize", progress);
        editor.commit();
    }
}
