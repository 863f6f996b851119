/*
 * Click handler that calls dismiss() on its AnimationDialog, so the scale-out animation plays;
 * show() sets it on btn_close.
 */
package com.meldedex.views;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final AnimationDialog dialog;

	DismissClickListener(AnimationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
