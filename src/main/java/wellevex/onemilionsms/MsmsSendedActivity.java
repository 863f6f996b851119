/*
 * Shows the saved texts whose marker column is 1 and that aren't deleted, newest first, on a list
 * screen with a title, an asset picture, and back and settings buttons. onCreate reads the
 * matching mysms rows into SmsItem objects and hands that list to SmsListAdapter, which handles
 * the per-row buttons. An empty result becomes one placeholder row. onResume reapplies the bar
 * colour, background colour and title font from preferences, so changed settings show on return.
 */
package wellevex.onemilionsms;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class MsmsSendedActivity extends Activity {
	SharedPreferences prefs;

	// the column that marks the texts of this list, and the text of the empty list
	String column = "sended";
	/**
	 * Both are plain instance fields, so a subclass constructor can replace them, as the shared
	 * list does. Construction finishes before onCreate, so the query and the empty text use the
	 * replaced values.
	 */
	int emptyText = R.string.nosendedsms;

	ArrayList items;
	ArrayAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sms);
		prefs = getSharedPreferences(getString(R.string.pref_settings),Context.MODE_PRIVATE);

		// The picture is the asset named after the intent's id extra: for example, id 3 gives
		// im3.png. A missing asset is caught and ignored, leaving the layout's own image.
		try {
			((ImageView) findViewById(R.id.imageView2)).setImageDrawable(Drawable.createFromStream(
					getAssets().open("im" + getIntent().getIntExtra("id", R.drawable.ic_launcher) + ".png"), null));
		}
		catch (Exception e) {
		}
		((TextView) findViewById(R.id.textView1)).setText(FontHelper.reshape(getIntent().getStringExtra("title")));

		// no buy button here: nothing on this list is locked
		findViewById(R.id.btn_buy).setVisibility(View.GONE);

		items = new ArrayList();

		// The column name is pasted into the SQL text, so it must name a column of mysms. The
		// selected columns come in the same order as SmsItem's constructor arguments.
		Cursor cursor = SmsDatabase                                            // prepair sql query
				.getDatabase()
				.rawQuery(
						"SELECT _id, matn , cat_id , liked , deleted , sended , shared  , ready FROM mysms where " + column + "=1 and deleted!=1  order by _id desc ",
						null);
		while (cursor.moveToNext()) {
			items.add(new SmsItem(cursor.getInt(0), cursor.getString(1), cursor
					.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor
					.getInt(5), cursor.getInt(6), cursor.getInt(7)));
		}
		// The placeholder uses _id -66, which SmsListAdapter checks to hide the row buttons.
		if (items.isEmpty())
			items.add(new SmsItem(-66, getString(emptyText), 1000, 0, 0, 0, 0, 0));
		adapter = new SmsListAdapter(this,                                    // ArrayAdapter
				R.layout.list_row_sms, items);
		ListView listView = (ListView) findViewById(R.id.activity_mylist_listview);
		listView.setAdapter(adapter);
		listView.setFastScrollEnabled(true);

		// back botton
		findViewById(R.id.imageView1).setOnClickListener(new BackClickListener(this));
		// setting botton
		findViewById(R.id.imsetting).setOnClickListener(new OpenSettingsClickListener(this));

	} // [ end onCreate() ]

	@Override
	protected void onResume() {
		findViewById(R.id.TiTle).setBackgroundColor(prefs.getInt("ColorBar",Color.parseColor("#FF0895c9")));
		findViewById(R.id.MainParentView).setBackgroundColor(prefs.getInt("ColorBackground", Color.parseColor("#FFcccccc")));

		((TextView) findViewById(R.id.textView1)).setTypeface(FontHelper.getTypeface(getApplicationContext()));

		super.onResume();
	}
} // [ end class ]
