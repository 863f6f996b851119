package com.meldedex.downloadTools;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;

/**
 * One ad: a row of advdb's adv table, read by Gson from the ad server's JSON.
 */
public class Adv {

	public String id, title, explain, expairedate, advtype, intentType, intentinfo, pic, aim,
			dateedit, oe, timeing, bg, fg, ntype, is_whatched, clicks, animation, basesite;

	// the adv table's columns (and the Intent extras), in the order of values()
	private static final String[] COLUMNS = { "id", "title", "explain", "expairedate", "advtype",
			"intenttype", "intentinfo", "pic", "aim", "dateedit", "oe", "timeing", "bg", "fg",
			"ntype", "is_whatched", "clicks", "animation", "basesite" };

	public Adv() {
	}

	public Adv(Intent intent) {
		String[] v = new String[COLUMNS.length];
		for (int i = 0; i < v.length; i++)
			v[i] = intent.getStringExtra(COLUMNS[i]);
		set(v);
	}

	public void putExtras(Intent intent) {
		String[] v = values();
		for (int i = 0; i < v.length; i++)
			intent.putExtra(COLUMNS[i], v[i]);
	}

	private String[] values() {
		return new String[] { id, title, explain, expairedate, advtype, intentType, intentinfo,
				pic, aim, dateedit, oe, timeing, bg, fg, ntype, is_whatched, clicks, animation,
				basesite };
	}

	private void set(String[] v) {
		id = v[0]; title = v[1]; explain = v[2]; expairedate = v[3]; advtype = v[4];
		intentType = v[5]; intentinfo = v[6]; pic = v[7]; aim = v[8]; dateedit = v[9];
		oe = v[10]; timeing = v[11]; bg = v[12]; fg = v[13]; ntype = v[14];
		is_whatched = v[15]; clicks = v[16]; animation = v[17]; basesite = v[18];
	}

	/**
	 * Inserts the ad, or replaces the row with its id; columns it has no value for keep theirs.
	 */
	public void save(SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		String[] v = values();
		for (int i = 0; i < v.length; i++)
			if (v[i] != null)
				values.put(COLUMNS[i], v[i]);
		if (db.update("adv", values, "id=?", new String[] { id }) == 0)
			db.insert("adv", null, values);
	}

	public static ArrayList loadList(SQLiteDatabase db, String ntype) {
		ArrayList list = new ArrayList();
		Cursor c = db.query("adv", COLUMNS, "ntype=?", new String[] { ntype }, null, null, "id");
		while (c.moveToNext()) {
			String[] v = new String[COLUMNS.length];
			for (int i = 0; i < v.length; i++)
				v[i] = c.getString(i);
			Adv adv = new Adv();
			adv.set(v);
			list.add(adv);
		}
		c.close();
		return list;
	}

	// starts the download of the ad's picture unless it is already in the app's files
	public void prepare(Context context) {
		if (pic != null && pic.length() > 0 && !context.getFileStreamPath(pic).exists())
			downloadMannager.download(context, pic);
	}

	// the package an app ad (intentType 1 or 7) opens
	public String getTargetPackage() {
		return intentinfo;
	}

	// expired before the server's date lastUpdate (both "yyyy-MM-dd ...")
	public boolean isOutdated(String lastUpdate) {
		return expairedate != null && expairedate.compareTo(lastUpdate) < 0;
	}

	// how long the ad is shown, in ms (timeing is in seconds)
	public long getDisplayTime() {
		return Long.parseLong(timeing.trim()) * 1000;
	}

	/**
	 * App ads (intentType 1 or 7) open the app, or its store page when it isn't installed;
	 * any other opens intentinfo as a URL.
	 */
	public static Intent buildClickIntent(Adv adv, Context context) {
		if ("1".equals(adv.intentType) || "7".equals(adv.intentType)) {
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(
					adv.getTargetPackage());
			if (launch != null)
				return launch;
			return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
					+ adv.getTargetPackage()));
		}
		return new Intent(Intent.ACTION_VIEW, Uri.parse(adv.intentinfo));
	}
}
