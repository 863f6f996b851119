/*
 * Robolectric tests for the app's view helpers. They cover AnimationDialog's scale animations on
 * show and close, and AtextView's reshaped text, font and forced black colour. They also cover
 * ShadowTextWebView's shadowed drawing and BackgroundStyle's choice of drawable by style number
 * and platform level.
 */
package com.meldedex.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static ir.normelio.mylib.mytoast.background.BackgroundStyle.getBackgroundRes;
import static wellevex.onemilionsms.R.drawable.*;

import android.app.Activity;
import android.graphics.*;
import android.os.*;
import android.widget.*;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;
import wellevex.onemilionsms.FontHelper;
import wellevex.onemilionsms.R;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void animationDialogScalesInAndOutFromCloseButton() {
		AnimationDialog dialog = new AnimationDialog(activity);
		FrameLayout parent = new FrameLayout(activity);
		// The dialog's animations act on the view with id dialog_parent, and its close button is
		// found by the id btn_close.
		parent.setId(R.id.dialog_parent);
		Button close = new Button(activity);
		close.setId(R.id.btn_close);
		parent.addView(close);
		dialog.setContentView(parent);
		dialog.show();
		assertSame(dialog.getScaleInAnimation(), parent.getAnimation());
		idle(300);
		assertTrue(dialog.isShowing());

		close.performClick();
		assertSame(dialog.getScaleOutAnimation(), parent.getAnimation());
		// Dismissal waits for the scale-out to end: 300 ms of looper time after the click, the
		// dialog is gone.
		idle(300);
		assertFalse(dialog.isShowing());
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void atextViewShowsShapedTextInAppFontAndBlack() {
		String text = "سلام دوست";
		AtextView inflated = new AtextView(activity,
				Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, text)
						.addAttribute(android.R.attr.textColor, "#FFFF0000").build());
		assertEquals(FontHelper.reshape(text), inflated.getText().toString());
		// a declared text colour is replaced by black
		assertEquals(0xFF000000, inflated.getCurrentTextColor());
		AtextView view = new AtextView(activity);
		assertSame(FontHelper.getTypeface(activity), view.getTypeface());
		view.setText(text);
		assertEquals(FontHelper.reshape(text), view.getText().toString());
	}

	@Test
	public void shadowTextWebViewDrawsTextOverItsShadow() {
		ShadowTextWebView view = new ShadowTextWebView(activity);
		view.setShowtext("hi");
		view.setPadding(4, 0, 0, 6);
		Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
		view.onDraw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		// There are nine draws: eight shadow copies first, then the white text as the last event,
		// at index 8.
		assertEquals(9, drawn.getTextHistoryCount());
		ShadowCanvas.TextHistoryEvent text = drawn.getDrawnTextEvent(8);
		// the white text sits amid its eight shadow copies, inside the padding
		assertEquals(4 + 3f, text.x, 0f);
		assertEquals(view.getHeight() - 6 - 3f, text.y, 0f);
		assertEquals(Color.WHITE, text.paint.getColor());
	}

	@Test
	public void backgroundStyleByVersionWithGrayDefault() {
		assertEquals(background_kitkat_red, getBackgroundRes(6));
		// 42 is not a known style, so it falls back to gray.
		assertEquals(background_kitkat_gray, getBackgroundRes(42));
		int sdk = Build.VERSION.SDK_INT;
		// SDK level 18 selects the standard drawables instead of the kitkat ones. The finally
		// block restores the real level so later tests see it.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
		try {
			assertEquals(background_standard_red, getBackgroundRes(6));
			assertEquals(background_standard_gray, getBackgroundRes(42));
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}
}
