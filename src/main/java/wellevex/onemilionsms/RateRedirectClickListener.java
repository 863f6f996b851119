/*
 * Sends an EDIT intent with a fixed details URI. purchased on MsearchActivity is set only if
 * startActivity does not throw, for example when no installed app handles the URI.
 */
package wellevex.onemilionsms;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateRedirectClickListener implements View.OnClickListener {
    final MsearchActivity activity;

    RateRedirectClickListener(MsearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        try {
            this.activity.startActivity(new Intent("android.intent.action.EDIT", Uri.parse("bazaar://details?id=wellevex.onemilionsmsVibry")));
            this.activity.purchased = true;
        } catch (Exception e) {
        }
    }
}
