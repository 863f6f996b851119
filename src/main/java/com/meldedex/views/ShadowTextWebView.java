/*
 * Web view that paints an extra line of text, set through setShowtext, near its bottom-left corner
 * on top of the page, in white with a dark translucent outline.
 */
package com.meldedex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.webkit.WebView;

public class ShadowTextWebView extends WebView {

	public ShadowTextWebView(Context context) {
		super(context);
		initPaint();
	}

	Paint paint = new Paint();
	public void initPaint() {
		// 8 density-independent pixels converted to pixels for this screen and truncated to an
		// int.
		int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
		paint.setTextSize(textSize);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
	}
	private String showtext = "";

	public String getShowtext() {
		return showtext;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// translucent shadow around the text, then the text itself in white
		paint.setColor(0x66000000);
		paint.setAntiAlias(true);
		// Worked example: a 100-pixel-tall view with no padding gives height 99 and left 1, so the
		// white text's baseline is at (3, 97), and the eight shadow copies fill every neighbouring
		// pixel from x 2 to 4 and y 96 to 98.
		int height = getHeight()-getPaddingBottom()-1;
		int left = getPaddingLeft()+1;
		canvas.drawText(showtext, left+1, height-1, paint);
		canvas.drawText(showtext, left+1, height-2, paint);
		canvas.drawText(showtext, left+1, height-3, paint);
		canvas.drawText(showtext, left+2, height-1, paint);
		canvas.drawText(showtext, left+2, height-3, paint);
		canvas.drawText(showtext, left+3, height-2, paint);
		canvas.drawText(showtext, left+3, height-3, paint);
		canvas.drawText(showtext, left+3, height-1, paint);
		paint.setColor(Color.WHITE);
		canvas.drawText(showtext, left+2, height-2, paint);
	}

	public void setShowtext(String showtext) {
		this.showtext = showtext;
	}

}
