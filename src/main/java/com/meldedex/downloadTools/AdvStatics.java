package com.meldedex.downloadTools;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meldedex.ad.advertiseManager;
import com.meldedex.ad.badgMannager;

import java.util.ArrayList;

public class AdvStatics {

	/**
	 * After the server drops ads: every per-kind badge count goes back to 0, and so does the
	 * launcher badge.
	 */
	public static void reset(Context context) {
		SQLiteDatabase database = advertiseManager.openDatabase(context);
		ArrayList kinds = new ArrayList();
		Cursor c = database.rawQuery("select kind from badges", new String[] {});
		while (c.moveToNext())
			kinds.add(c.getString(0));
		c.close();
		for (Object kind : kinds)
			badgMannager.updateBadge(0, context, (String) kind, badgMannager.Operation.set);
	}
}
