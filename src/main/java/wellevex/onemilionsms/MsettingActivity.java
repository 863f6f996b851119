/*
 * Settings screen that stores display preferences in the shared settings file: background and
 * title-bar colours from tagged buttons, one of three fonts from radio buttons, and a font size
 * from a seek bar. onCreate loads the views, marks the saved font and size, and attaches the
 * listener objects. onResume repaints colours, typefaces and text sizes from the stored values, so
 * a change shows whenever the screen comes back to the foreground. The list screens read the same
 * keys ("ColorBar", "ColorBackground", "fontsize") in their own onResume, which is how a choice
 * made here reaches them.
 */
package wellevex.onemilionsms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

public class MsettingActivity extends Activity {
	RadioButton yekanRadio, naskhRadio, adastRadio;
	TextView previewText, sizeText, label3, label4, label5, label6;
	SeekBar fontSizeSeekBar;
	SharedPreferences prefs;

	/**
	 * A single listener instance, given this activity, serves all three font radio buttons.
	 */
	View.OnClickListener radioClickListener = new FontChoiceClickListener(this);

	public void ColorBackground(View v) {									// click handler

		// The button's tag must hold a colour string that Color.parseColor accepts, such as
		// "#FFcccccc"; any other text makes parsing throw IllegalArgumentException.
		String temp = v.getTag().toString();								// reading color from button tag
		int color = Color.parseColor(temp);									// convert string to int
		// commit() writes synchronously, so the new colour is stored before any screen's onResume
		// reads it.
		prefs.edit().putInt("ColorBackground", color).commit();				// save the color into preferences
		ToastHelper.show(getApplicationContext(), R.string.savecolored);											// notify the user
	}

	public void ColorBar(View v) {

		String temp = v.getTag().toString();
		int color = Color.parseColor(temp);
		// Same steps as ColorBackground, but the value goes under "ColorBar", which every screen's
		// onResume applies to the title view R.id.TiTle.
		prefs.edit().putInt("ColorBar", color).commit();
		ToastHelper.show(getApplicationContext(), R.string.savecolored);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting);
		// Every screen opens this same preferences file by name, so keys written here are visible
		// to all of them.
		prefs = getSharedPreferences(getString(R.string.pref_settings),Context.MODE_PRIVATE);

		((ImageView) findViewById(R.id.imageView2)).setImageResource(R.drawable.setting);
		((TextView) findViewById(R.id.textView1)).setText(FontHelper.reshape(getString(R.string.setting_name)));

		previewText = (TextView) findViewById(R.id.textView2);
		sizeText = (TextView) findViewById(R.id.txtsize);
		label3 = (TextView) findViewById(R.id.textView3);
		label4 = (TextView) findViewById(R.id.textView4);
		label5 = (TextView) findViewById(R.id.textView5);
		label6 = (TextView) findViewById(R.id.textView6);
		// The default 18 matches the default used by the seek bar and by onResume, so an unset
		// size shows as 18 everywhere.
		sizeText.setText(prefs.getInt("fontsize", 18) + "");

		yekanRadio= (RadioButton)findViewById(R.id.radio0);
		// Each radio button is drawn in the font it stands for, loaded from the assets folder by
		// file name.
		yekanRadio.setTypeface(Typeface.createFromAsset(getAssets(), "yekan_b1.ttf"));

		naskhRadio = (RadioButton) findViewById(R.id.radio1);
		naskhRadio.setTypeface(Typeface.createFromAsset(getAssets(), "DroidNaskh-Regular2.ttf"));

		adastRadio = (RadioButton) findViewById(R.id.radio2);
		adastRadio.setTypeface(Typeface.createFromAsset(getAssets(), "adastnevis3.ttf"));

		yekanRadio.setOnClickListener(radioClickListener);
		naskhRadio.setOnClickListener(radioClickListener);
		adastRadio.setOnClickListener(radioClickListener);

		// "sheklefont" holds 1, 2 or 3: 3 checks the third radio, 2 the second, and any other
		// value, including the default 1 when unset, falls back to the first.
		if(prefs.getInt("sheklefont", 1)==3)
		{
			adastRadio.setChecked(true);
		}
		else if	(prefs.getInt("sheklefont", 1)==2)
		{
			naskhRadio.setChecked(true);
		}
		else
		{
			yekanRadio.setChecked(true);
		}

		fontSizeSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		// The bar runs from 0 to 30, so a stored size above 30 is shown at the end of the bar,
		// while the stored value itself stays unchanged here.
		fontSizeSeekBar.setMax(30);
		fontSizeSeekBar.setProgress(prefs.getInt("fontsize", 18));
		FontSizeSeekBarListener fontSizeListener = new FontSizeSeekBarListener(this);
		fontSizeSeekBar.setOnSeekBarChangeListener(fontSizeListener);



		ImageView backimage = (ImageView) findViewById(R.id.imageView1);
		backimage.setOnClickListener(new BackClickListener(this));

		findViewById(R.id.btnpishfarz).setOnClickListener(new ResetDefaultsClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		// Colours are read again on every resume rather than once in onCreate, so a colour picked
		// on this screen shows as soon as the screen is visible again.
		findViewById(R.id.TiTle).setBackgroundColor(prefs.getInt("ColorBar",Color.parseColor("#FF0895c9")));
		findViewById(R.id.MainParentView).setBackgroundColor(prefs.getInt("ColorBackground", Color.parseColor("#FFcccccc")));

		// Typefaces are reapplied on each resume, so the preview text and labels are drawn with
		// whatever FontHelper.getTypeface returns at that moment.
		previewText.setTypeface(FontHelper.getTypeface(getApplicationContext()));
		sizeText.setTypeface(FontHelper.getTypeface(getApplicationContext()));
		label3.setTypeface(FontHelper.getTypeface(getApplicationContext()));
		label4.setTypeface(FontHelper.getTypeface(getApplicationContext()));
		label5.setTypeface(FontHelper.getTypeface(getApplicationContext()));
		label6.setTypeface(FontHelper.getTypeface(getApplicationContext()));
		((Button) findViewById(R.id.btnpishfarz)).setTypeface(FontHelper.getTypeface(getApplicationContext()));
		// setTextSize with a single number uses scaled pixels, so the stored 18 means 18sp;
		// sizeText receives the typeface but keeps its layout size.
		previewText.setTextSize(prefs.getInt("fontsize", 18));
		label3.setTextSize(prefs.getInt("fontsize", 18));
		label4.setTextSize(prefs.getInt("fontsize", 18));
		label5.setTextSize(prefs.getInt("fontsize", 18));
		label6.setTextSize(prefs.getInt("fontsize", 18));
		((Button) findViewById(R.id.btnpishfarz)).setTextSize(prefs.getInt("fontsize", 18));
		((TextView) findViewById(R.id.textView1 )).setTypeface(FontHelper.getTypeface(getApplicationContext()));

		// super.onResume is called only after all views have been updated.
		super.onResume();
	}
}
