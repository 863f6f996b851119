/*
 * Builds custom long toasts. Each public method picks an icon and a background, either red or gray
 * from BackgroundStyle or a given drawable. make lays them out as an optional icon followed by the
 * reshaped message in the app font.
 */
package wellevex.onemilionsms;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.normelio.mylib.mytoast.background.BackgroundStyle;

public class ToastHelper {

	// BackgroundStyle's red style; any other number gives its default, gray.
	private static final int STYLE_RED = 6, STYLE_DEFAULT = 2;

	public static void show(Context context, int textId) {
		make(context, textId, 0, BackgroundStyle.getBackgroundRes(STYLE_DEFAULT));
	}

	/** The drawable is the toast's background. */
	public static void show(Context context, int textId, int drawableId) {
		// Unlike the other methods, this one uses the drawable directly instead of looking it up
		// through BackgroundStyle.
		make(context, textId, 0, drawableId);
	}

	public static void showWithIcon(Context context, int textId, int iconId) {
		make(context, textId, iconId, BackgroundStyle.getBackgroundRes(STYLE_DEFAULT));
	}

	public static void showAlertWithIcon(Context context, int textId, int iconId) {
		make(context, textId, iconId, BackgroundStyle.getBackgroundRes(STYLE_RED));
	}

	/** A long toast with the shaped text in the app font, the icon (when not 0) beside it. */
	private static void make(Context context, int textId, int iconId, int backgroundId) {
		// A new LinearLayout is horizontal, so the icon sits to the left of the text.
		LinearLayout layout = new LinearLayout(context);
		layout.setBackgroundResource(backgroundId);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(20, 12, 20, 12);
		// An iconId of 0 means no icon, which is how show omits it.
		if (iconId != 0) {
			ImageView icon = new ImageView(context);
			icon.setImageResource(iconId);
			layout.addView(icon);
		}
		TextView text = new TextView(context);
		text.setText(FontHelper.reshape(context.getString(textId)));
		text.setTypeface(FontHelper.getTypeface(context));
		text.setTextColor(Color.WHITE);
		text.setPadding(10, 0, 10, 0);
		layout.addView(text);
		Toast toast = new Toast(context);
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}
}
