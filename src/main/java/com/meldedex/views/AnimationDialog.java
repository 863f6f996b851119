/*
 * Shows a full-screen translucent dialog whose view with id dialog_parent scales in when shown and
 * scales out before closing. show() starts the scale-in animation and wires an optional btn_close
 * view to dismiss(). dismiss() starts the scale-out animation and also posts a DialogDismisser as
 * a two-second fallback. The end callback of that animation closes the window through
 * dismissDialog(). Each setContentView overload calls setupDismissOnClick, so a tap outside the
 * content can close the dialog when isDismissOnClick returns true.
 */
package com.meldedex.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meldedex.ad.ResourceMannager;

public class AnimationDialog extends Dialog implements Animation.AnimationListener {
	/**
	 * Returns false here, so setupDismissOnClick does nothing unless a subclass overrides this to
	 * return true.
	 */
	public boolean isDismissOnClick() {
		return false;
	}

	private void setupDismissOnClick() {
		if (!isDismissOnClick()) {
			return;
		}
		try {
			ViewGroup dialog_parent = (ViewGroup) findViewById(ResourceMannager.getResourceId(
					"id", "dialog_parent"));
			// The first child is made clickable so that taps on the content are consumed by it and
			// do not reach the parent's dismissing listener.
			if (dialog_parent.getChildCount() > 0) {
				dialog_parent.getChildAt(0).setClickable(true);
			}
			dialog_parent.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}

			});
		} catch (Exception e) {
			// Reached when no dialog_parent view is found (a null lookup) or that view is not a
			// ViewGroup; the dialog is then closed without animation.
			dismissDialog();
			Log.e("animation dialog", "your dialog root view id must be 'dialog_parent'");
		}
	}

	/**
	 * Closes the window directly through Dialog.dismiss and skips the scale-out animation; the
	 * animation callback and the delayed fallback both use it.
	 */
	public void dismissDialog() {
		super.dismiss();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		setupDismissOnClick();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		setupDismissOnClick();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		setupDismissOnClick();
	}

	public AnimationDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		initWindow();
	}

	private void initWindow() {
		// Window features must be requested before any content is set, which is why this runs from
		// the constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	private Animation scaleInAnimation;
	private Animation scaleOutAnimation;

	public Animation getScaleInAnimation() {
		if (this.scaleInAnimation == null) {
			scaleInAnimation = AnimationUtils.loadAnimation(getContext(),
					ResourceMannager.getResourceId("anim", "scale_in_animation"));
		}
		return scaleInAnimation;
	}

	public Animation getScaleOutAnimation() {
		if (this.scaleOutAnimation == null) {
			scaleOutAnimation = AnimationUtils.loadAnimation(getContext(),
					ResourceMannager.getResourceId("anim", "scale_out_animation"));
			// Only the scale-out animation gets this listener, so only its end reaches
			// onAnimationEnd to finish the close.
			scaleOutAnimation.setAnimationListener(this);
		}
		return scaleOutAnimation;
	}

	@Override
	public void show() {
		super.show();
		try {
			ViewGroup dialog_parent = (ViewGroup) findViewById(ResourceMannager.getResourceId(
					"id", "dialog_parent"));
			dialog_parent.startAnimation(getScaleInAnimation());
		} catch (Exception e) {
			Log.e("animation dialog", "your dialog root view id must be 'dialog_parent'");
		}
		try {
			View btn_close = findViewById(ResourceMannager.getResourceId("id", "btn_close"));
			btn_close.setOnClickListener(new DismissClickListener(this));
		} catch (Exception e) {
			Log.e("animation dialog", "your dialog root view id must be 'dialog_parent'");
		}
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
	}

	@Override
	public void dismiss() {
		try {
			ViewGroup dialog_parent = (ViewGroup) findViewById(ResourceMannager.getResourceId(
					"id", "dialog_parent"));
			dialog_parent.startAnimation(getScaleOutAnimation());
		} catch (Exception e) {
			dismissDialog();
			Log.e("animation dialog", "your dialog root view id must be 'dialog_parent'");
		}
		// dismiss anyway in case the exit animation never reports its end
		new Handler(Looper.getMainLooper()).postDelayed(new DialogDismisser(this),
				2000L);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The identity check keeps other animations from closing the dialog; the getter returns
		// the cached instance that dismiss started.
		if (animation == getScaleOutAnimation()) {
			dismissDialog();
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
