/*
 * Runnable that closes an AnimationDialog without animation; dismiss() posts it as a delayed
 * fallback.
 */
package com.meldedex.views;

class DialogDismisser implements Runnable {

	final AnimationDialog dialog;
	DialogDismisser(AnimationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismissDialog();

	}

}
