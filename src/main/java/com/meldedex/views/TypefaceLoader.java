package com.meldedex.views;

import android.content.Context;
import android.graphics.Typeface;

import wellevex.onemilionsms.FontHelper;

public class TypefaceLoader {

	// the app font that the settings choose
	public static Typeface getTypeface(Context context) {
		return FontHelper.getTypeface(context);
	}

}
