/*
 * Handles a tap on a category row in MainActivity's list: it first adds one to that category's
 * interest counter in the SmsDatabase, then opens a screen chosen by the category id. Ids 100,
 * 200, 300, 400 and 500 each open their own activity class, and any other id opens MsmsActivity.
 * Every target gets the same three extras, id, interest and title, taken from the tapped
 * CategoryItem.
 */
package wellevex.onemilionsms;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    CategoryItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold CategoryItem objects, since the item at this position is cast
        // without a check.
        CategoryItem item = (CategoryItem) parent.getAdapter().getItem(position);
        Cursor cur;
        try {
            cur = SmsDatabase.getDatabase().rawQuery(" SELECT interest FROM category  where _id=" + item.getId() + "  ", null);
            if (cur != null) {
                // If no row has this id, moveToFirst finds nothing and getInt throws, so the empty
                // catch skips the counter update and navigation below still runs.
                cur.moveToFirst();
                // Writes back the value just read plus one, e.g. interest 4 becomes 5.
                SmsDatabase.getDatabase().execSQL(" update category set interest = +" + (cur.getInt(0) + 1) + "  where _id=" + item.getId() + "  ");
                cur.close();
            }
        } catch (Exception e) {
        }
        // Navigation is in its own try, so a failed counter update never stops the screen from
        // opening.
        try {
            if (item.getId() == 100) {
                Intent i = new Intent(this.activity.getApplicationContext(), MsmsFavActivity.class);
                i.putExtra("id", item.getId());
                // interest comes from the CategoryItem object, not from the row updated above.
                i.putExtra("interest", item.getInterest());
                i.putExtra("title", item.getTitle());
                this.activity.startActivity(i);
            } else if (item.getId() == 200) {
                Intent i = new Intent(this.activity.getApplicationContext(), MsmsMyAddActivity.class);
                i.putExtra("id", item.getId());
                i.putExtra("interest", item.getInterest());
                i.putExtra("title", item.getTitle());
                this.activity.startActivity(i);
            } else if (item.getId() == 300) {
                Intent i = new Intent(this.activity.getApplicationContext(), MsmsSendedActivity.class);
                i.putExtra("id", item.getId());
                i.putExtra("interest", item.getInterest());
                i.putExtra("title", item.getTitle());
                this.activity.startActivity(i);
            } else if (item.getId() == 400) {
                Intent i = new Intent(this.activity.getApplicationContext(), MsmsSharedActivity.class);
                i.putExtra("id", item.getId());
                i.putExtra("interest", item.getInterest());
                i.putExtra("title", item.getTitle());
                this.activity.startActivity(i);
            } else if (item.getId() == 500) {
                Intent i = new Intent(this.activity.getApplicationContext(), MsmsDeletedActivity.class);
                i.putExtra("id", item.getId());
                i.putExtra("interest", item.getInterest());
                i.putExtra("title", item.getTitle());
                this.activity.startActivity(i);
            } else {
                // Any id other than the five special ones is treated as an ordinary category.
                Intent i = new Intent(this.activity.getApplicationContext(), MsmsActivity.class);
                i.putExtra("id", item.getId());
                i.putExtra("interest", item.getInterest());
                i.putExtra("title", item.getTitle());
                this.activity.startActivity(i);
            }
        } catch (Exception e2) {
        }
    }
}
