/*
 * Broadcast receiver that calls advertiseManager.startDeviceSync with the context and 10 when
 * NetworkTools reports a network type other than 0, and does nothing otherwise.
 */
package wellevex.onemilionsms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meldedex.ad.advertiseManager;
import com.meldedex.downloadTools.NetworkTools;

public class wifireciver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        if (NetworkTools.getNetworkType(context) != 0) {
            advertiseManager.startDeviceSync(context, 10);
        }
    }
}
