package com.meldedex.downloadTools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class fflipper extends ViewFlipper {

	public fflipper(Context context) {
		super(context);
	}

	public fflipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
