package wellevex.onemilionsms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class SmsMonitor {

	/**
	 * Loads the texts into the database. The source holds one text a line as "cat_id TAB text"; a
	 * text's _id is its line number. A null source reads the asset dbName. Each text is inserted as
	 * prefix + its _id, matn and cat_id as parameters + suffix, all in one transaction, while the
	 * dialog moves from 0 to 100. Returns how many texts were loaded (0 when the source can't be
	 * read).
	 */
	public int loadDatabase(String prefix, String suffix, InputStream source, SQLiteDatabase db, String dbName,
			Activity activity, final ProgressDialog progressDialog) {
		ArrayList<String> lines = new ArrayList<String>();
		try {
			if (source == null)
				source = activity.getAssets().open(dbName);
			BufferedReader reader = new BufferedReader(new InputStreamReader(source, "UTF-8"));
			for (String line = reader.readLine(); line != null; line = reader.readLine())
				lines.add(line);
			reader.close();
		} catch (IOException e) {
			progressDialog.dismiss();
			return 0;
		}

		int loaded = 0, shown = 0;
		SQLiteStatement insert = db.compileStatement(prefix + "?,?,?" + suffix);
		db.beginTransaction();
		try {
			for (int i = 0; i < lines.size(); i++) {
				int tab = lines.get(i).indexOf('\t');
				if (tab < 0)
					continue;
				insert.bindLong(1, i + 1);
				insert.bindString(2, lines.get(i).substring(tab + 1));
				insert.bindLong(3, Integer.parseInt(lines.get(i).substring(0, tab).trim()));
				insert.executeInsert();
				loaded++;
				// Set on the UI thread, so it follows the dialog's show and the bar moves.
				final int percent = (i + 1) * 100 / lines.size();
				if (percent != shown) {
					shown = percent;
					activity.runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.setProgress(percent);
						}
					});
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			insert.close();
		}
		// Dialog.dismiss() hands itself to the dialog's own (UI) thread when called from another.
		progressDialog.dismiss();
		return loaded;
	}
}
