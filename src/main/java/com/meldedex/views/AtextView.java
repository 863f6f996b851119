/*
 * Text view that applies a shared typeface, passes its initial text through TextFilter, turns the
 * text black whenever a textColor attribute is declared, and attaches a TextChangeListener.
 */
package com.meldedex.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldedex.text.TextFilter;

public class AtextView extends TextView {

	public AtextView(Context context) {
		super(context);
		init();
	}

	public AtextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Read before init(), which checks it; the one-argument constructor leaves it null, so
		// that view keeps its default color.
		textColor = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor");
		init();
	}

	public AtextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		textColor = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor");
		init();
	}

	String textColor;

	private void init() {
		try {
			setTypeface(TypefaceLoader.getTypeface(getContext()));
		} catch (Exception e) {
		}
		setText(TextFilter.filter("" + this.getText()));
		// a declared text color attribute is replaced by black
		if (textColor != null)
			setTextColor(Color.BLACK);
		addTextChangedListener(new TextChangeListener(this));
	}

}
