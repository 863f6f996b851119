/*
 * Renders one ad as a clickable, full-size view. create picks PictureMessageView when the ad has a
 * picture, else a plain AdvView showing the title in the ad's colours. onShow marks the ad watched
 * in advdb and starts the animation, and onHide stops it. A click opens the ad's target and counts
 * the click in the adv table.
 */
package com.meldedex.ad.n;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.meldedex.ad.advertiseManager;
import com.meldedex.downloadTools.Adv;
import com.meldedex.views.AtextView;

public class AdvView extends FrameLayout implements View.OnClickListener {

	public Adv adv;
	final Handler handler;
	final AtextView title;

	AdvView(Adv adv, Context context, Handler handler) {
		super(context);
		this.adv = adv;
		this.handler = handler;
		// Color.parseColor throws IllegalArgumentException for a bg or fg that is not a colour
		// string such as "#RRGGBB", so the view cannot be built then.
		setBackgroundColor(Color.parseColor(adv.bg));
		title = new AtextView(context);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(Color.parseColor(adv.fg));
		title.setText(adv.title);
		addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setOnClickListener(this);
	}

	/**
	 * A PictureMessageView for an ad with a picture, else its title in the ad's colours.
	 */
	public static View create(Adv adv, Context context, Handler handler) {
		if (adv.pic != null && adv.pic.length() > 0)
			return new PictureMessageView(adv, context, handler);
		return new AdvView(adv, context, handler);
	}

	public void onShow() {
		// Both the row and this in-memory Adv are updated, so later reads of either agree.
		advertiseManager.openDatabase(getContext()).execSQL(
				"update adv set is_whatched=1 where id=?", new Object[] { adv.id });
		adv.is_whatched = "1";
		startAnimation(buildAnimation());
	}

	public void onHide() {
		clearAnimation();
	}

	// animation 0 fades the ad in once, any other keeps it pulsing while shown
	private Animation buildAnimation() {
		Animation animation;
		if ("0".equals(adv.animation)) {
			animation = new AlphaAnimation(0f, 1f);
		} else {
			animation = new AlphaAnimation(0.5f, 1f);
			animation.setRepeatMode(Animation.REVERSE);
			animation.setRepeatCount(Animation.INFINITE);
		}
		// Each fade lasts 700 ms; in the pulsing case that is each half cycle, as alpha reverses
		// between 0.5 and 1.
		animation.setDuration(700);
		return animation;
	}

	@Override
	public void onClick(View v) {
		// A missing target app or a bad intentinfo is swallowed here, so the click below is still
		// counted.
		try {
			Intent intent = Adv.buildClickIntent(adv, getContext());
			// FLAG_ACTIVITY_NEW_TASK lets the start succeed when the view's context is not an
			// Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
		} catch (Exception e) {
		}
		reportClick(adv, getContext());
	}

	public static void reportClick(Adv adv, Context context) {
		// The increment happens in SQL, so no count has to be read first.
		advertiseManager.openDatabase(context).execSQL(
				"update adv set clicks = clicks + 1 where id=?", new Object[] { adv.id });
	}

}
