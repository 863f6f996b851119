package wellevex.onemilionsms;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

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
		int font = context.getSharedPreferences(context.getString(R.string.pref_settings), Context.MODE_PRIVATE).getInt("sheklefont", 1);
		String file = "yekan_b1.ttf";
		if (font == 2)
			file = "DroidNaskh-Regular2.ttf";
		else if (font == 3)
			file = "adastnevis3.ttf";
		typeface = Typeface.createFromAsset(context.getAssets(), file);
	}

	/**
	 * Each letter, then its isolated, final, initial and medial forms; a letter that joins only
	 * the letter before it has the first two, hamza only one. Tatweel joins both ways as itself.
	 */
	private static final String[] FORMS = {
		"\u0621\uFE80", "\u0622\uFE81\uFE82", "\u0623\uFE83\uFE84", "\u0624\uFE85\uFE86",
		"\u0625\uFE87\uFE88", "\u0626\uFE89\uFE8A\uFE8B\uFE8C", "\u0627\uFE8D\uFE8E",
		"\u0628\uFE8F\uFE90\uFE91\uFE92", "\u0629\uFE93\uFE94", "\u062A\uFE95\uFE96\uFE97\uFE98",
		"\u062B\uFE99\uFE9A\uFE9B\uFE9C", "\u062C\uFE9D\uFE9E\uFE9F\uFEA0", "\u062D\uFEA1\uFEA2\uFEA3\uFEA4",
		"\u062E\uFEA5\uFEA6\uFEA7\uFEA8", "\u062F\uFEA9\uFEAA", "\u0630\uFEAB\uFEAC", "\u0631\uFEAD\uFEAE",
		"\u0632\uFEAF\uFEB0", "\u0633\uFEB1\uFEB2\uFEB3\uFEB4", "\u0634\uFEB5\uFEB6\uFEB7\uFEB8",
		"\u0635\uFEB9\uFEBA\uFEBB\uFEBC", "\u0636\uFEBD\uFEBE\uFEBF\uFEC0", "\u0637\uFEC1\uFEC2\uFEC3\uFEC4",
		"\u0638\uFEC5\uFEC6\uFEC7\uFEC8", "\u0639\uFEC9\uFECA\uFECB\uFECC", "\u063A\uFECD\uFECE\uFECF\uFED0",
		"\u0640\u0640\u0640\u0640\u0640", "\u0641\uFED1\uFED2\uFED3\uFED4", "\u0642\uFED5\uFED6\uFED7\uFED8",
		"\u0643\uFED9\uFEDA\uFEDB\uFEDC", "\u0644\uFEDD\uFEDE\uFEDF\uFEE0", "\u0645\uFEE1\uFEE2\uFEE3\uFEE4",
		"\u0646\uFEE5\uFEE6\uFEE7\uFEE8", "\u0647\uFEE9\uFEEA\uFEEB\uFEEC", "\u0648\uFEED\uFEEE",
		"\u0649\uFEEF\uFEF0", "\u064A\uFEF1\uFEF2\uFEF3\uFEF4", "\u067E\uFB56\uFB57\uFB58\uFB59",
		"\u0686\uFB7A\uFB7B\uFB7C\uFB7D", "\u0698\uFB8A\uFB8B", "\u06A9\uFB8E\uFB8F\uFB90\uFB91",
		"\u06AF\uFB92\uFB93\uFB94\uFB95", "\u06CC\uFBFC\uFBFD\uFBFE\uFBFF" };
	private static final HashMap<Character, String> SHAPES = new HashMap<Character, String>();
	static {
		for (String forms : FORMS)
			SHAPES.put(forms.charAt(0), forms.substring(1));
	}

	/** Gives the text with its Arabic-script letters in their joined presentation forms. */
	public static String reshape(String text) {
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			String forms = SHAPES.get(text.charAt(i));
			if (forms == null) {
				out.append(text.charAt(i));
				continue;
			}
			String before = SHAPES.get(neighbour(text, i, -1));
			boolean joinsBefore = before != null && before.length() == 4;
			int alef = text.charAt(i) == '\u0644' && i + 1 < text.length() ? "\u0622\u0623\u0625\u0627".indexOf(text.charAt(i + 1)) : -1;
			if (alef >= 0) {
				// lam and alef as one ligature, isolated or final
				out.append((char) (0xFEF5 + 2 * alef + (joinsBefore ? 1 : 0)));
				i++;
				continue;
			}
			String after = SHAPES.get(neighbour(text, i, 1));
			boolean joinsAfter = forms.length() == 4 && after != null && after.length() > 1;
			int form = (joinsAfter ? 2 : 0) + (joinsBefore && forms.length() > 1 ? 1 : 0);
			out.append(forms.charAt(form));
		}
		return out.toString();
	}

	/** The nearest character before (step -1) or after (step 1) index i, passing over vowel marks; 0 past the ends. */
	private static char neighbour(String text, int i, int step) {
		for (i += step; i >= 0 && i < text.length(); i += step) {
			char c = text.charAt(i);
			if (c < '\u064B' || (c > '\u065F' && c != '\u0670'))
				return c;
		}
		return 0;
	}

	public static String formatText(String text) {
		return reshape(text);
	}
}
