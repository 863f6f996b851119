/*
 * download removes duplicates by picture name, using the pending set, and starts one thread for
 * each new name. That DownloadRunnable fetches the picture through ConnectWS, then posts itself to
 * the main looper. On that second run it finds downloaded true and calls every registered listener
 * with the name. Only registerListener touches the static listener list here, and it only adds.
 */
package com.meldedex.downloadTools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Downloads ad pictures from the ad server into the app's files
 * (context.getFileStreamPath(pic)) and tells the listeners on the main looper.
 */
public class downloadMannager {

	public interface downloadcompleateListener {
		void refreshPictures(String pic);
	}

	private static final ArrayList listeners = new ArrayList();
	private static final HashSet pending = new HashSet();

	public static void registerListener(downloadcompleateListener listener) {
		synchronized (listeners) {
			if (!listeners.contains(listener))
				listeners.add(listener);
		}
	}

	static void download(Context context, String pic) {
		synchronized (pending) {
			// A name that is already downloading is ignored, so two views asking for the same
			// picture start only one thread.
			if (!pending.add(pic))
				return;
		}
		new Thread(new DownloadRunnable(context, pic)).start();
	}

	private static class DownloadRunnable implements Runnable {
		private final Context context;
		private final String pic;
		private boolean downloaded = false;

		DownloadRunnable(Context context, String pic) {
			this.context = context;
			this.pic = pic;
		}

		@Override
		public void run() {
			if (downloaded) {
				Object[] all;
				synchronized (listeners) {
					// Listeners are copied under the lock, so they run without holding it and can
					// register others.
					all = listeners.toArray();
				}
				for (Object listener : all)
					((downloadcompleateListener) listener).refreshPictures(pic);
				return;
			}
			try {
				downloaded = new ConnectWS(context).downloadPicture(pic,
						context.getFileStreamPath(pic));
			} finally {
				// The name is removed in finally, so a failed or thrown download can be tried
				// again by the next download call.
				synchronized (pending) {
					pending.remove(pic);
				}
			}
			if (downloaded)
				new Handler(Looper.getMainLooper()).post(this);
		}
	}
}
