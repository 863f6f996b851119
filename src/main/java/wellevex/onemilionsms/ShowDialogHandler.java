/*
 * Handler that shows MainActivity's progressDialog on any message, so other threads can post to it
 * to have the dialog shown on the handler's thread.
 */
package wellevex.onemilionsms;

import android.os.Handler;
import android.os.Message;

class ShowDialogHandler extends Handler {
    final MainActivity activity;

    ShowDialogHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        this.activity.progressDialog.show();
    }
}
