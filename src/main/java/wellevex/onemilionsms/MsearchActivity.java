/*
 * Search screen whose title shows either an all-messages label or a category title passed in the
 * intent. It adds a rating button and listeners for back, settings and search. Colours and fonts
 * are reapplied from shared preferences on each resume.
 */
package wellevex.onemilionsms;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class MsearchActivity extends Activity {

	ListView listView;
	ArrayAdapter adapter;
	ArrayList results;
	SharedPreferences prefs;

	String[] titles = null, values = null;
	Button buyButton;
	boolean purchased = false, isValrozTitle = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search);
		prefs = getSharedPreferences(getString(R.string.pref_settings), MODE_PRIVATE);

		// -1000 marks a missing id. With no id extra the all-SMS label is shown; otherwise the
		// title extra is shown.
		if (getIntent().getIntExtra("id", -1000) == -1000)
			((TextView) findViewById(R.id.textView1)).setText(FontHelper.formatText(getString(R.string.st_allsms)));
		else {
			((TextView) findViewById(R.id.textView1)).setText(FontHelper.formatText(getIntent().getStringExtra("title")));
		}
		buyButton = (Button) findViewById(R.id.btn_buy);
		// Hidden once nazar5 is 22. The default of 11 keeps it visible.
		if (prefs.getInt("nazar5", 11) == 22)
			buyButton.setVisibility(View.GONE);
		purchased = false;
		buyButton.setOnClickListener(new RateRedirectClickListener(MsearchActivity.this));
		// Marks the title as containing the st_valroz text; the title extra is read here whether
		// or not an id was passed.
		if (getIntent().getStringExtra("title").contains(getString(R.string.st_valroz)))
			isValrozTitle = true;

		listView = (ListView) findViewById(R.id.activity_mylist_listview);
		// Starts empty, since onCreate only prepares the list view and this list and loads nothing
		// into them.
		results = new ArrayList();

		findViewById(R.id.imageView1).setOnClickListener(new BackClickListener(MsearchActivity.this));
		findViewById(R.id.imsetting).setOnClickListener(new OpenSettingsClickListener(MsearchActivity.this));
		findViewById(R.id.imageView3).setOnClickListener(new SearchClickListener(MsearchActivity.this));

	}

	@Override
	protected void onResume() {
		// The default bar colour differs from MainActivity's, while the background default is the
		// same. Stored values override both.
		findViewById(R.id.TiTle)
				.setBackgroundColor(prefs.getInt("ColorBar", Color.parseColor("#FFC74B46")));
		findViewById(R.id.MainParentView).setBackgroundColor(prefs.getInt("ColorBackground",
				Color.parseColor("#FFcccccc")));
		((TextView) findViewById(R.id.textView1)).setTypeface(FontHelper.getTypeface(getApplicationContext()));
		buyButton.setTypeface(FontHelper.getTypeface(getApplicationContext()));
		buyButton.setText(FontHelper.formatText(buyButton.getText().toString()));
		((EditText) findViewById(R.id.editText1)).setTypeface(FontHelper.getTypeface(getApplicationContext()));
		super.onResume();
	}
}
