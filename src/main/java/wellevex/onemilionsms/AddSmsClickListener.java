/*
 * Shows the activity's addLayout section when clicked; it only makes the section visible and never
 * hides it again.
 */
package wellevex.onemilionsms;

import android.view.View;

class AddSmsClickListener implements View.OnClickListener {
    final MsmsMyAddActivity activity;

    AddSmsClickListener(MsmsMyAddActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.findViewById(R.id.addLayout).setVisibility(View.VISIBLE);
    }
}
