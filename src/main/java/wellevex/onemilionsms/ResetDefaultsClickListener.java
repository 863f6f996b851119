/*
 * Resets MsettingActivity's look to the defaults. It writes font choice 1, size 18 and two colours
 * to prefs, shows a toast and reloads the typeface, then restyles the title bar, background,
 * labels and button on screen so they match without reopening the screen. The view updates read
 * the values back from prefs, so they must come after the writes. Everything runs in one try, so a
 * failure partway through leaves the prefs written and only some views restyled.
 */
package wellevex.onemilionsms;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class ResetDefaultsClickListener implements View.OnClickListener {
    final MsettingActivity activity;

    ResetDefaultsClickListener(MsettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            // Each put uses its own editor and commit, so each key is saved before the next one is
            // written. The 18 here matches the fallback used when fontsize is read below.
            this.activity.prefs.edit().putInt("sheklefont", 1).commit();
            this.activity.prefs.edit().putInt("fontsize", 18).commit();
            this.activity.prefs.edit().putInt("ColorBar", Color.parseColor("#FF0895c9")).commit();
            this.activity.prefs.edit().putInt("ColorBackground", Color.parseColor("#FFcccccc")).commit();
            ToastHelper.show(this.activity.getApplicationContext(), R.string.toastpishfarz);
            FontHelper.reloadTypeface(this.activity.getApplicationContext());
            // The fallback colours are the same ones just stored, so this read gives the same
            // colour either way.
            this.activity.findViewById(R.id.TiTle).setBackgroundColor(this.activity.prefs.getInt("ColorBar", Color.parseColor("#FF0895c9")));
            this.activity.findViewById(R.id.MainParentView).setBackgroundColor(this.activity.prefs.getInt("ColorBackground", Color.parseColor("#FFcccccc")));
            this.activity.previewText.setTypeface(FontHelper.getTypeface(this.activity.getApplicationContext()));
            this.activity.sizeText.setTypeface(FontHelper.getTypeface(this.activity.getApplicationContext()));
            this.activity.label3.setTypeface(FontHelper.getTypeface(this.activity.getApplicationContext()));
            this.activity.label4.setTypeface(FontHelper.getTypeface(this.activity.getApplicationContext()));
            this.activity.label5.setTypeface(FontHelper.getTypeface(this.activity.getApplicationContext()));
            this.activity.label6.setTypeface(FontHelper.getTypeface(this.activity.getApplicationContext()));
            ((Button) this.activity.findViewById(R.id.btnpishfarz)).setTypeface(FontHelper.getTypeface(this.activity.getApplicationContext()));
            // Sizes come from fontsize, which is now 18. sizeText and textView1 get the new
            // typeface but keep their current size.
            this.activity.previewText.setTextSize(this.activity.prefs.getInt("fontsize", 18));
            this.activity.label3.setTextSize(this.activity.prefs.getInt("fontsize", 18));
            this.activity.label4.setTextSize(this.activity.prefs.getInt("fontsize", 18));
            this.activity.label5.setTextSize(this.activity.prefs.getInt("fontsize", 18));
            this.activity.label6.setTextSize(this.activity.prefs.getInt("fontsize", 18));
            ((Button) this.activity.findViewById(R.id.btnpishfarz)).setTextSize(this.activity.prefs.getInt("fontsize", 18));
            ((TextView) this.activity.findViewById(R.id.textView1)).setTypeface(FontHelper.getTypeface(this.activity.getApplicationContext()));
        } catch (Exception e) {
        }
    }
}
