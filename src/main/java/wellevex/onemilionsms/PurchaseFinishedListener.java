/*
 * On a successful result whose inventory holds a purchase under the app's package name, writes 22
 * to two preference keys of the activity and commits them at once; otherwise it does nothing.
 */
package wellevex.onemilionsms;

class PurchaseFinishedListener implements com.a.a.a.d.c {
    final MBoyActivity activity;

    PurchaseFinishedListener(MBoyActivity activity) {
        this.activity = activity;
    }

    public void a(com.a.a.a.d.Result result, com.a.a.a.d.Inventory inventory) {
        if (result.isSuccess() && inventory.hasPurchase("wellevex.onemilionsms")) {
            // unlocks what the buy buttons of the lists unlock
            this.activity.prefs.edit().putInt("nazar8", 22).putInt("nazar5", 22).commit();
        }
    }
}
