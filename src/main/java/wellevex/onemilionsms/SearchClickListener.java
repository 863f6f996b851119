/*
 * Runs a text search over the mysms table for MsearchActivity and shows the hits in its list. An
 * empty query only shows an alert toast. Otherwise the old results are cleared and rows not marked
 * deleted whose matn contains the query are read newest first. The search covers all categories
 * when the launching intent's id is -1000 or missing, and only that cat_id otherwise. Each row
 * becomes an SmsItem in the results list, a new SmsListAdapter is set on listView, and the input
 * box is cleared.
 */
package wellevex.onemilionsms;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class SearchClickListener implements View.OnClickListener {
    final MsearchActivity activity;

    SearchClickListener(MsearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            if (((EditText) this.activity.findViewById(R.id.editText1)).getText().toString().equals("")) {
                ToastHelper.showAlertWithIcon(this.activity.getApplicationContext(), R.string.st_null, android.R.drawable.ic_dialog_alert);
            } else {
                // results is the list the current adapter shows, so notifying after the clear
                // empties the screen before the new query runs; adapter may still be null.
                this.activity.results.clear();
                if (this.activity.adapter != null) {
                    this.activity.adapter.notifyDataSetChanged();
                }
                Cursor cursor;
                // A missing id extra also gives -1000, so a launch without one searches every
                // category.
                if (this.activity.getIntent().getIntExtra("id", -1000) == -1000) {
                    // The text is a bound parameter wrapped in % wildcards, so typing abc matches
                    // any matn that contains abc. Rows with deleted=1 are left out, and ordering
                    // by _id desc puts the newest first.
                    cursor = SmsDatabase.getDatabase().rawQuery("SELECT _id, matn , cat_id , liked , deleted , sended , shared  , ready FROM mysms where deleted!=1 and matn like ? order by _id desc  ", new String[]{"%" + ((EditText) this.activity.findViewById(R.id.editText1)).getText().toString() + "%"});
                    if (cursor != null) {
                        // Moves to the first row so the do-while below reads it before it
                        // advances.
                        cursor.moveToFirst();
                        if (cursor.getCount() < 1) {
                            ToastHelper.showWithIcon(this.activity.getApplicationContext(), R.string.st_notresult, android.R.drawable.ic_dialog_alert);
                        }
                        ((TextView) this.activity.findViewById(R.id.textView1)).setText(FontHelper.formatText(this.activity.getString(R.string.st_countresult) + cursor.getCount()));
                        // The count check guards the do-while, which would otherwise read once
                        // from an empty cursor. Columns are read by position in the SELECT order:
                        // _id, matn, cat_id, liked, deleted, sended, shared, ready.
                        if (cursor.getCount() > 0) do {
                            String text = cursor.getString(1);
                            // When isValrozTitle is set, each st_valentain string in the text is
                            // replaced with st_valroz for display only; the stored row is not
                            // changed.
                            if (this.activity.isValrozTitle) {
                                text = text.replace(this.activity.getString(R.string.st_valentain), this.activity.getString(R.string.st_valroz));
                            }
                            this.activity.results.add(new SmsItem(cursor.getInt(0), text, cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getInt(5), cursor.getInt(6), cursor.getInt(7)));
                        } while (cursor.moveToNext());
                        cursor.close();
                    }
                    // A new adapter is built even when there are no hits, so the list shows empty
                    // rather than the old rows.
                    this.activity.adapter = new SmsListAdapter(this.activity, R.layout.list_row_sms, this.activity.results);
                    this.activity.listView.setAdapter(this.activity.adapter);
                    this.activity.listView.setFastScrollEnabled(true);
                    ((EditText) this.activity.findViewById(R.id.editText1)).setText("");
                    // Returns so that the category-filtered query below is skipped.
                    return;
                }
                // Only reached when the id extra exists and is not -1000, so the default 1 never
                // applies here. The id is concatenated in as cat_id, while the search text stays a
                // bound parameter.
                cursor = SmsDatabase.getDatabase().rawQuery("SELECT _id, matn , cat_id , liked , deleted , sended , shared  , ready FROM mysms where cat_id=" + this.activity.getIntent().getIntExtra("id", 1) + " and deleted!=1 and matn like ? order by _id desc  ", new String[]{"%" + ((EditText) this.activity.findViewById(R.id.editText1)).getText().toString() + "%"});
                if (cursor != null) {
                    cursor.moveToFirst();
                    if (cursor.getCount() < 1) {
                        ToastHelper.showWithIcon(this.activity.getApplicationContext(), R.string.st_notresult, android.R.drawable.ic_dialog_alert);
                    }
                    ((TextView) this.activity.findViewById(R.id.textView1)).setText(FontHelper.formatText(this.activity.getString(R.string.st_countresult) + cursor.getCount()));
                    if (cursor.getCount() > 0) do {
                        String text = cursor.getString(1);
                        if (this.activity.isValrozTitle) {
                            text = text.replace(this.activity.getString(R.string.st_valentain), this.activity.getString(R.string.st_valroz));
                        }
                        this.activity.results.add(new SmsItem(cursor.getInt(0), text, cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getInt(5), cursor.getInt(6), cursor.getInt(7)));
                    } while (cursor.moveToNext());
                    cursor.close();
                }
                // Same display steps as in the all-categories branch.
                this.activity.adapter = new SmsListAdapter(this.activity, R.layout.list_row_sms, this.activity.results);
                this.activity.listView.setAdapter(this.activity.adapter);
                this.activity.listView.setFastScrollEnabled(true);
                ((EditText) this.activity.findViewById(R.id.editText1)).setText("");
            }
        } catch (Exception e) {
        }
    }
}
