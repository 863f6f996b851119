package wellevex.onemilionsms;

import android.content.Context;
import android.graphics.Typeface;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

public class FontHelper {

	private static Typeface typeface;

	/** The app font, read once and kept until reloadTypeface. */
	public static Typeface getTypeface(Context context) {
		if (typeface == null)
			reloadTypeface(context);
		return typeface;
	}

	/** Reads the "sheklefont" choice again: 1 yekan, 2 naskh, 3 adast. */
	public static void reloadTypeface(Context context) {
		int font = context.getSharedPreferences(context.getString(R.string.pref_settings), 0).getInt("sheklefont", 1);
		String file = "yekan_b1.ttf";
		if (font == 2)
			file = "DroidNaskh-Regular2.ttf";
		else if (font == 3)
			file = "adastnevis3.ttf";
		typeface = Typeface.createFromAsset(context.getAssets(), file);
	}

	/** Gives the text with its Arabic-script letters in their joined presentation forms. */
	public static String reshape(String text) {
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE | ArabicShaping.LENGTH_GROW_SHRINK).shape(text);
		} catch (ArabicShapingException e) {
			return text;
		}
	}

	public static String formatText(String text) {
		return reshape(text);
	}
}
