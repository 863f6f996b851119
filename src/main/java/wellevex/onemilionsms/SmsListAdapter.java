/*
 * Draws each text row and handles its four buttons. getView tags every button with its row's
 * SmsItem and makes this adapter the listener, so onClick gets the item from the clicked view and
 * picks the action by the view's id. Each action writes the matching flag in mysms and keeps the
 * in-memory list in step.
 */
package wellevex.onemilionsms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SmsListAdapter extends ArrayAdapter implements View.OnClickListener {
	private final Activity activity;
	private final int layout;
	private final SharedPreferences prefs;
	private static final int[] BUTTONS = {R.id.btn_like, R.id.btn_send, R.id.btn_share, R.id.btn_delete};

	public SmsListAdapter(Activity activity, int layout, ArrayList items) {
		super(activity, layout, items);
		this.activity = activity;
		this.layout = layout;
		prefs = activity.getSharedPreferences(activity.getString(R.string.pref_settings), Context.MODE_PRIVATE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
			row = activity.getLayoutInflater().inflate(layout, parent, false);
		SmsItem item = (SmsItem) getItem(position);

		TextView text = (TextView) row.findViewById(R.id.textView1);
		text.setText(FontHelper.reshape(item.getMatn()));
		text.setTypeface(FontHelper.getTypeface(activity.getApplicationContext()));
		// The size is read from preferences on every bind, default 18 scaled pixels, so a changed
		// setting shows on the next redraw.
		text.setTextSize(prefs.getInt("fontsize", 18));
		((ImageView) row.findViewById(R.id.btn_like)).setImageResource(item.getLiked() == 1
				? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);

		// the placeholder row (_id -66) of an empty list shows its text only
		for (int id : BUTTONS) {
			View button = row.findViewById(id);
			// Visibility is set both ways because rows are recycled; otherwise a row that once
			// showed the placeholder would keep its buttons hidden.
			button.setVisibility(item.getId() == -66 ? View.GONE : View.VISIBLE);
			button.setTag(item);
			button.setOnClickListener(this);
		}
		return row;
	}

	public void onClick(View v) {
		SmsItem item = (SmsItem) v.getTag();
		SQLiteDatabase db = SmsDatabase.getDatabase();
		Object[] id = {item.getId()};
		// Each intent is started before its flag is written. If starting throws, the catch skips
		// the UPDATE and the flag stays unset.
		try {
			if (v.getId() == R.id.btn_like) {
				// A value of 1 becomes 0 and any other value becomes 1; the redraw then swaps the
				// star.
				item.setLiked(item.getLiked() == 1 ? 0 : 1);
				db.execSQL("UPDATE mysms SET liked = ? WHERE _id = ?", new Object[]{item.getLiked(), item.getId()});
				notifyDataSetChanged();
			} else if (v.getId() == R.id.btn_send) {
				Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
				sms.putExtra("sms_body", item.getMatn());
				activity.startActivity(sms);
				db.execSQL("UPDATE mysms SET sended = 1 WHERE _id = ?", id);
			} else if (v.getId() == R.id.btn_share) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, item.getMatn());
				activity.startActivity(Intent.createChooser(share, null));
				db.execSQL("UPDATE mysms SET shared = 1 WHERE _id = ?", id);
			} else if (v.getId() == R.id.btn_delete) {
				// Deleting only sets the flag: the row stays in the table, but the lists' query
				// filters out deleted rows. remove also takes the item out of the adapter's list.
				db.execSQL("UPDATE mysms SET deleted = 1 WHERE _id = ?", id);
				remove(item);
			}
		} catch (Exception e) {
		}
	}
}
