/*
 * Lists the favourite messages, meaning rows with liked=1 that do not have deleted=1, newest
 * first, through SmsListAdapter. When no row matches, one placeholder row shows a string resource
 * instead. The buy button is hidden once the preference "nazar5" equals 22, the same key the
 * deleted-messages screen uses. onResume stores 22 when nazarPending is true and shows two toasts,
 * but it does not reload the list; it also reapplies colours and typefaces on every resume.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MsmsFavActivity extends Activity {
	SharedPreferences prefs;

	String[] names = null;
	String[] urls = null;

	Button buyButton;
	/**
	 * Cleared in onCreate and read and cleared in onResume; while it is true, the next resume
	 * stores the unlock.
	 */
	boolean nazarPending = false;
	ArrayList items;
	ArrayAdapter adapter;

	private ListView listView;

	/**
	 * Opens the asset named "im" + id + ".png", for example "im3.png" for id "3"; an IOException
	 * yields null and no header image.
	 */
	private Drawable loadIcon(String id) {
		try {
			InputStream buffer = getAssets().open("im" + id + ".png");
			Drawable im = Drawable.createFromStream(buffer, null);
			buffer.close();
			return im;
		}
		catch (IOException e) {
			return null;
		}

	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sms);
		prefs = getSharedPreferences(getString(R.string.pref_settings),Context.MODE_PRIVATE);

		int selected = getIntent().getIntExtra("id", R.drawable.ic_launcher);

		((ImageView) findViewById(R.id.imageView2)).setImageDrawable(loadIcon(String.valueOf(selected)));
		((TextView) findViewById(R.id.textView1)).setText(FontHelper.reshape(getIntent().getStringExtra("title")));


		buyButton = ((Button) findViewById(R.id.btn_buy));

		// Only the value 22 hides the button; any other value, including the default 11, keeps it
		// visible.
		if (prefs.getInt("nazar5", 11) == 22) {
			buyButton.setVisibility(View.GONE);
		}
		nazarPending = false;
		buyButton.setOnClickListener(new BuyClickListener3(this));

		listView = (ListView) findViewById(R.id.activity_mylist_listview);

		items = new ArrayList();

		// There is no category filter and no row limit, so every matching favourite is loaded.
		Cursor cursor = SmsDatabase                                            // prepair sql query
				.getDatabase()
				.rawQuery(
						"SELECT _id, matn , cat_id , liked , deleted , sended , shared  , ready FROM mysms where liked=1 and deleted!=1  order by _id desc ",
						null);
		if (cursor != null) {
			cursor.moveToFirst();
			// The getCount guard keeps the do-while off an empty cursor; with no rows, a single
			// placeholder SmsItem (id -66, category 1000, text R.string.noselecetsms) takes their
			// place.
			if(cursor.getCount()>0) {
				do {
					items.add(new SmsItem(cursor.getInt(0), cursor.getString(1), cursor
							.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor
							.getInt(5), cursor.getInt(6), cursor.getInt(7)));
				} while (cursor.moveToNext());
			}
			else  items.add(new SmsItem(-66, getString(R.string.noselecetsms), 1000, 0, 0, 0, 0, 0));
			cursor.close();
		}
		adapter = new SmsListAdapter(this,                                    // ArrayAdapter
				R.layout.list_row_sms, items);
		listView.setAdapter(adapter);
		listView.setFastScrollEnabled(true);

		// back botton
		ImageView backimage = (ImageView) findViewById(R.id.imageView1);
		backimage.setOnClickListener(new BackClickListener(this));
		// setting botton
		ImageView imgSetting = (ImageView) findViewById(R.id.imsetting);
		imgSetting.setOnClickListener(new OpenSettingsClickListener(this));

	} // [ end onCreate() ]

	@Override
	protected void onResume() {

		if (nazarPending) {
			nazarPending = false;
			// commit() is synchronous, so the check just after it reads 22 and the button is
			// hidden.
			prefs.edit().putInt("nazar5", 22).commit();
			if (prefs.getInt("nazar5", 11) == 22) {
				buyButton.setVisibility(View.GONE);
				ToastHelper.show(getApplicationContext(),R.string.toastnazar1,
						R.drawable.bg_favorite2);
				ToastHelper.show(getApplicationContext(),R.string.toastnazar2,
						R.drawable.bg_share2);

			}
		}

		// Colours are read again on each resume, so changes made in the settings screen show on
		// return.
		findViewById(R.id.TiTle).setBackgroundColor(prefs.getInt("ColorBar",Color.parseColor("#FF0895c9")));
		findViewById(R.id.MainParentView).setBackgroundColor(prefs.getInt("ColorBackground", Color.parseColor("#FFcccccc")));

		((TextView) findViewById(R.id.textView1)).setTypeface(FontHelper.getTypeface(getApplicationContext()));
		buyButton.setTypeface(FontHelper.getTypeface(getApplicationContext()));
		// The button's current text is passed through FontHelper.reshape and set again on every
		// resume.
		buyButton.setText(FontHelper.reshape(buyButton.getText().toString()));

		super.onResume();
	}


} // [ end class ]
