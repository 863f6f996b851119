package wellevex.onemilionsms;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class SmsDatabase {

	static final String NAME = "onemilionsms.db";
	private static SQLiteDatabase database;

	/**
	 * Opens the app's database, creating its tables on the first run. An open database at the same
	 * path is kept, so every screen shares one connection.
	 */
	public static void open(Context context) {
		String path = context.getDatabasePath(NAME).getPath();
		if (database != null && database.isOpen() && database.getPath().equals(path))
			return;
		database = context.openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
		database.execSQL("CREATE TABLE IF NOT EXISTS category (_id INTEGER PRIMARY KEY, title TEXT, interest INTEGER)");
		database.execSQL("CREATE TABLE IF NOT EXISTS mysms (_id INTEGER PRIMARY KEY, matn TEXT, cat_id INTEGER,"
				+ " liked INTEGER, deleted INTEGER, sended INTEGER, shared INTEGER, ready INTEGER)");
	}

	public static SQLiteDatabase getDatabase() {
		return database;
	}
}
