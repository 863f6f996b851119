/*
 * Wraps one SharedPreferences file, named by the namespace. Every put commits synchronously, so
 * the value is on disk before the call returns. A missing int reads as 0, and a missing string
 * reads as the given default.
 */
package com.meldedex.downloadTools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad SDK's settings, kept in a shared preferences file per namespace.
 */
public class Msharedprefrences {

	public static final String DEFAULT_NAMESPACE = "meldedex";

	private final SharedPreferences prefs;

	public Msharedprefrences(Context context, String namespace) {
		prefs = context.getSharedPreferences(namespace, Context.MODE_PRIVATE);
	}

	public Msharedprefrences(Context context) {
		this(context, DEFAULT_NAMESPACE);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public String getString(String key, String def) {
		return prefs.getString(key, def);
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public int getInt(String key) {
		return prefs.getInt(key, 0);
	}
}
