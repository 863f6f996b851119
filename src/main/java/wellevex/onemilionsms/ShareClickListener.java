/*
 * Shares the app through a chooser, using a plain-text send intent. The subject is the app_name2
 * string, and the text is that name plus a store page address ending in the package name. Any
 * exception is swallowed.
 */
package wellevex.onemilionsms;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            String name = this.activity.getString(R.string.app_name2);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, name);
            i.putExtra(Intent.EXTRA_TEXT, name + " http://cafebazaar.ir/app/" + this.activity.getPackageName());
            this.activity.startActivity(Intent.createChooser(i, name));
        } catch (Exception e) {
        }
    }
}
