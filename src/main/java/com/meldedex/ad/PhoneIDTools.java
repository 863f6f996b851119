package com.meldedex.ad;

import android.content.Context;

import com.meldedex.downloadTools.Msharedprefrences;

import java.util.UUID;

public class PhoneIDTools {

	/**
	 * This install's id: a random UUID, made on first use and kept in the ad SDK's prefs.
	 */
	public static synchronized String getPhoneId(Context context) {
		Msharedprefrences prefs = new Msharedprefrences(context);
		String id = prefs.getString("phone_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.putString("phone_id", id);
		}
		return id;
	}
}
