/*
 * Handler that sets the firstdb preference to 1 whenever it gets a message, whatever the message
 * holds.
 */
package wellevex.onemilionsms;

import android.os.Handler;
import android.os.Message;

class FirstRunHandler extends Handler {
    final MainActivity activity;

    FirstRunHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        this.activity.prefs.edit().putInt("firstdb", 1).commit();
    }
}
