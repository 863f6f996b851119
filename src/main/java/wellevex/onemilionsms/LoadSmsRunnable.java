/*
 * Background job that loads the SMS data. It signals dbHandler, runs smsDb.loadDatabase with
 * MainActivity's insert prefix and suffix, dbName and progress dialog, and then sends the integer
 * result to updateHandler.
 */
package wellevex.onemilionsms;

class LoadSmsRunnable implements Runnable {
    final MainActivity activity;

    LoadSmsRunnable(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Sent before loading starts, so dbHandler handles it while the load is still running.
        this.activity.dbHandler.sendEmptyMessage(0);
        int res = this.activity.smsDb.loadDatabase(this.activity.insertPrefix, this.activity.insertSuffix, null, SmsDatabase.getDatabase(), this.activity.dbName, this.activity, this.activity.progressDialog);
        this.activity.updateHandler.sendEmptyMessage(res);
    }
}
