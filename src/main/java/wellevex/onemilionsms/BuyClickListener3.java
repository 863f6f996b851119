/*
 * Opens the app's Bazaar page with ACTION_EDIT, then sets nazarPending on MsmsFavActivity; if no
 * app handles the intent, the exception is swallowed and the flag stays unset.
 */
package wellevex.onemilionsms;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BuyClickListener3 implements View.OnClickListener {
    final MsmsFavActivity activity;

    BuyClickListener3(MsmsFavActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=wellevex.onemilionsms")));
            this.activity.nazarPending = true;
        } catch (Exception e) {
        }
    }
}
