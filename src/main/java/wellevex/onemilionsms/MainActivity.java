/*
 * Home screen that lists message categories from a local SQLite database. On first launch it seeds
 * the category table from a string array, then reads the categories sorted by interest. On the
 * first database launch it starts a background loader thread with a progress dialog. While
 * preference flags still hold their default of 11, it posts a notification that leads to the
 * rating activity and shows a new-version dialog. Preference keys such as firstrun, firstdb and
 * press1.8 gate these one-time steps across launches, and onResume reapplies colours and fonts
 * chosen elsewhere.
 */
package wellevex.onemilionsms;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class MainActivity extends Activity {

	private ListView listView;
	ArrayAdapter adapter;
	ArrayList categories;
	NotificationManager notificationManager;
	boolean notificationShown = false;
	SmsMonitor smsDb;
	String[] categoryRows = null, categoryFields = null;
	SharedPreferences prefs;

	/**
	 * Builds a title-less dialog with three buttons, each given formatted text and the shared
	 * typeface. The exit listener receives the dialog so it can dismiss it.
	 */
	public void showSendDialog() {
		final Dialog dialog = new Dialog(MainActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_send);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		Button btnshare = (Button) dialog.findViewById(R.id.btnshare);
		btnshare.setText(FontHelper.formatText(btnshare.getText().toString()));
		btnshare.setTypeface(FontHelper.getTypeface(getApplicationContext()));
		btnshare.setOnClickListener(new ShareClickListener(MainActivity.this));
		Button btnbluetooth = (Button) dialog.findViewById(R.id.btnbluetooth);
		btnbluetooth.setText(FontHelper.formatText(btnbluetooth.getText().toString()));
		btnbluetooth.setTypeface(FontHelper.getTypeface(getApplicationContext()));
		btnbluetooth.setOnClickListener(new InstallApkClickListener(MainActivity.this));
		Button btnexit = (Button) dialog.findViewById(R.id.btnexit);
		btnexit.setText(FontHelper.formatText(btnexit.getText().toString()));
		btnexit.setTypeface(FontHelper.getTypeface(getApplicationContext()));
		btnexit.setOnClickListener(new DismissDialogClickListener(MainActivity.this, dialog));
		dialog.show();
	}

	/**
	 * Follows the same pattern as showSendDialog, with one notice text and one exit button.
	 */
	public void showNewVersionDialog() {
		final Dialog dialog = new Dialog(MainActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_newversion);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		TextView txtnotice = (TextView) dialog.findViewById(R.id.textView2);
		txtnotice.setText(FontHelper.formatText(txtnotice.getText().toString()));
		txtnotice.setTypeface(FontHelper.getTypeface(getApplicationContext()));
		Button btnexit = (Button) dialog.findViewById(R.id.btnexit);
		btnexit.setText(FontHelper.formatText(btnexit.getText().toString()));
		btnexit.setTypeface(FontHelper.getTypeface(getApplicationContext()));
		btnexit.setOnClickListener(new DismissVersionDialogClickListener(MainActivity.this, dialog));
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		prefs = getSharedPreferences(getString(R.string.pref_settings), MODE_PRIVATE);
		// The database is opened before any getDatabase call below, because both the seeding and
		// the category query rely on it.
		SmsDatabase.open(getApplicationContext());
		((ImageView) findViewById(R.id.imageView2)).setImageResource(R.drawable.ic_launcher);
		((TextView) findViewById(R.id.textView1)).setText(FontHelper.formatText(getString(R.string.app_name2)));
		((TextView) findViewById(R.id.textView1)).setTypeface(FontHelper.getTypeface(getApplicationContext()));

		// Runs only while firstrun is 0 or absent. The flag is written after the commit, so if
		// seeding does not finish, this branch runs again on the next launch.
		if (prefs.getInt("firstrun", 0) == 0) {
			categoryRows = getResources().getStringArray(R.array.array_category);
			SmsDatabase.getDatabase().execSQL("begin transaction;");
			for (int i = 0; i < categoryRows.length; i++) {
				// Each array row must be "id,title,interest" with no comma inside the title. For "
				// 3, Love, 10" the spaces are stripped from the numbers, giving _id 3 and interest
				// 10, while the title keeps its leading space as " Love".
				categoryFields = categoryRows[i].split(",");
				SmsDatabase.getDatabase().execSQL("INSERT INTO category (_id, title, interest) VALUES ( "
						+ Integer.parseInt(categoryFields[0].replace(" ", "")) + ",'" + categoryFields[1]
						+ "'," + Integer.parseInt(categoryFields[2].replace(" ", "")) + ");\n");
			}
			SmsDatabase.getDatabase().execSQL("commit transaction;");
			prefs.edit().putInt("firstrun", 1).commit();
		}
		listView = (ListView) findViewById(R.id.activity_mylist_listview);
		categories = new ArrayList();

		// Sorts highest interest first, so list order follows interest rather than _id. The
		// do-while reads the first row before checking, so it needs the table to be non-empty
		// after seeding.
		Cursor cur = SmsDatabase.getDatabase().rawQuery("SELECT _id,interest, title FROM category order by interest DESC ", null);
		if (cur != null)
			cur.moveToFirst();
		do {
			categories.add(new CategoryItem(cur.getInt(0), cur.getInt(1), cur.getString(2)));
		} while (cur.moveToNext());
		cur.close();

		adapter = new CategoryAdapter(MainActivity.this, R.layout.list_row_category, categories);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CategoryItemClickListener(MainActivity.this));

		// The prefix lists eight mysms columns and the suffix supplies five zeros for liked
		// through ready. Whatever goes between them must therefore give _id, matn and cat_id, in
		// that order.
		insertPrefix = "INSERT INTO mysms (_id, matn , cat_id , liked , deleted , sended , shared  , ready ) VALUES ( ";
		insertSuffix = " , 0 , 0 , 0 , 0 , 0 );\n";
		dbName = "db";
		smsDb = new SmsMonitor();
		// The dialog cannot be cancelled and is scaled 0 to 100, so progress values are read as
		// percentages.
		progressDialog = new ProgressDialog(MainActivity.this);
		progressDialog.setCancelable(false);
		progressDialog.setTitle(FontHelper.formatText(getString(R.string.txtprogress1)));
		progressDialog.setMessage(FontHelper.formatText(getString(R.string.txtprogress2)));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		Thread loader = new Thread(new LoadSmsRunnable(MainActivity.this));

		// The loader starts only while firstdb is 0 or absent. Any exception from start is
		// swallowed and the screen carries on without the loader.
		if (prefs.getInt("firstdb", 0) == 0)
			try {
				loader.start();
			} catch (Exception e) {
			}

		findViewById(R.id.imageView1).setOnClickListener(new ReloadClickListener(MainActivity.this));
		findViewById(R.id.imageView0).setOnClickListener(new OpenSearchClickListener(MainActivity.this));
		findViewById(R.id.imsetting).setOnClickListener(new OpenSettingsClickListener(MainActivity.this));

		// Posted on each creation until press1.8 changes from its default of 11. MsetareActivity
		// writes 22 once the user comes back from the store page.
		if (prefs.getInt("press1.8", 11) == 11) {
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

			Notification notification = new Notification(R.drawable.flower, getResources().getString(R.string.notifytitle), System.currentTimeMillis());

			// These flags make a tap reuse an existing MsetareActivity in the task, clearing
			// activities above it, instead of creating another one.
			Intent notifyIntent = new Intent(getApplicationContext(), MsetareActivity.class);
			notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 1, notifyIntent, 1);

			notification.setLatestEventInfo(getApplicationContext(), getResources().getString(R.string.notifytitle),
					getResources().getString(R.string.notifymessage), pendingIntent);
			// Id 1 is the same id that onResume and MsetareActivity cancel.
			notificationManager.notify(1, notification);

		}
		// Shown on every creation while newVersion_dialog is 11 or absent.
		if (prefs.getInt("newVersion_dialog", 11) == 11)
			showNewVersionDialog();
	}

	ProgressDialog progressDialog;

	/**
	 * The handlers are created with the activity object, so they exist before onCreate starts the
	 * loader thread.
	 */
	Handler updateHandler = new FirstRunHandler(this);
	Handler dbHandler = new ShowDialogHandler(this);
	String insertPrefix, insertSuffix, dbName;
	int counter = 0;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean callSuper = false;
		// Only a first, non-repeated back press finishes the screen. Repeats and other keys return
		// false without reaching the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			callSuper = super.onKeyDown(keyCode, event);
		}
		return callSuper;
	}

	@Override
	protected void onResume() {
		// Read on each resume so colours picked in settings show on return. The defaults apply
		// when no colour is stored.
		findViewById(R.id.TiTle)
				.setBackgroundColor(prefs.getInt("ColorBar", Color.parseColor("#FF0895c9")));
		findViewById(R.id.MainParentView).setBackgroundColor(prefs.getInt("ColorBackground",
				Color.parseColor("#FFcccccc")));
		((TextView) findViewById(R.id.textView1)).setTypeface(FontHelper.getTypeface(getApplicationContext()));
		// Redraws the category rows so changes made elsewhere, such as the font, appear.
		adapter.notifyDataSetChanged();
		// Cancels notification 1 and sets press1.8 to 22 so onCreate stops posting it. A failure
		// to cancel is ignored.
		if (notificationShown) {
			try {
				notificationManager.cancel(1);
			} catch (Exception e) {
			}
			prefs.edit().putInt("press1.8", 22).commit();
		}
		super.onResume();
	}
}
