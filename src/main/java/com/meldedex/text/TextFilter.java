package com.meldedex.text;

import wellevex.onemilionsms.FontHelper;

public class TextFilter {

	// the letters in their joined forms; FontHelper holds the shaping
	public static String filter(String text) {
		return FontHelper.reshape(text);
	}

}
