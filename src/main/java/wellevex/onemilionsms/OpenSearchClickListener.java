/*
 * Opens MsearchActivity to search across all categories. The id extra -1000 is the value that
 * SearchClickListener reads as no category filter; interest 0, title all and img 300 go with it.
 */
package wellevex.onemilionsms;

import android.content.Intent;
import android.view.View;

class OpenSearchClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenSearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            Intent i = new Intent(this.activity.getApplicationContext(), MsearchActivity.class);
            i.putExtra("img", 300);
            i.putExtra("id", -1000);
            i.putExtra("interest", 0);
            i.putExtra("title", "all");
            this.activity.startActivity(i);
        } catch (Exception e) {
        }
    }
}
