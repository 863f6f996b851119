/*
 * Saves the text typed in editText1 as a new row in mysms and puts it at the top of the activity's
 * list without querying again.
 */
package wellevex.onemilionsms;

import android.content.ContentValues;
import android.view.View;
import android.widget.EditText;

class SaveSmsClickListener implements View.OnClickListener {
    final MsmsMyAddActivity activity;

    SaveSmsClickListener(MsmsMyAddActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EditText editText = (EditText) this.activity.findViewById(R.id.editText1);
        String text = editText.getText().toString();
        // Only an exactly empty string is refused, with the red alert toast; text made only of
        // spaces is saved.
        if (text.equals("")) {
            ToastHelper.showAlertWithIcon(this.activity.getApplicationContext(), R.string.st_null, android.R.drawable.ic_dialog_alert);
            return;
        }
        ContentValues values = new ContentValues();
        values.put("matn", text);
        values.put("cat_id", 200);
        values.put("liked", 0);
        values.put("deleted", 0);
        values.put("sended", 0);
        values.put("shared", 0);
        values.put("ready", 0);
        // Every flag starts at 0 and cat_id is 200. The _id returned by insert becomes the item's
        // id, so later button clicks update this row.
        int id = (int) SmsDatabase.getDatabase().insert("mysms", null, values);
        editText.setText("");
        this.activity.findViewById(R.id.addLayout).setVisibility(View.GONE);
        // the placeholder row of the empty list gives way to the first own text
        if (this.activity.items.size() == 1 && ((SmsItem) this.activity.items.get(0)).getId() == -66) {
            this.activity.items.clear();
        }
        this.activity.items.add(0, new SmsItem(id, text, 200, 0, 0, 0, 0, 0));
        this.activity.adapter.notifyDataSetChanged();
    }
}
