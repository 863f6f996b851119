package com.meldedex.ad.n;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.meldedex.ad.AdvMannager;
import com.meldedex.downloadTools.Adv;

import java.io.File;

/**
 * An ad shown as its picture once that is in the app's files, as its title until then.
 */
public class PictureMessageView extends AdvView {

	private final ImageView image;

	PictureMessageView(Adv adv, Context context, Handler handler) {
		super(adv, context, handler);
		image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		showPicture();
	}

	/**
	 * Called when a download ends, maybe off the main thread.
	 */
	public void refreshPicture(String pic) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				showPicture();
			}
		});
	}

	void showPicture() {
		File file = getContext().getFileStreamPath(adv.pic);
		Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
		image.setImageBitmap(bitmap);
		image.setVisibility(bitmap != null ? VISIBLE : GONE);
		title.setVisibility(bitmap != null ? GONE : VISIBLE);
		// a picture can be shown offline too, when the manager hid itself
		if (bitmap != null && getParent() instanceof AdvMannager)
			((AdvMannager) getParent()).updateVisibility(VISIBLE, this);
	}

}
