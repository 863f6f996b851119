/*
 * Closes the given activity on click by calling finish, the same as leaving it.
 */
package wellevex.onemilionsms;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
