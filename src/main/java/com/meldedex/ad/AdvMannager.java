package com.meldedex.ad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.meldedex.ad.n.AdvView;
import com.meldedex.ad.n.PictureMessageView;
import com.meldedex.downloadTools.Adv;
import com.meldedex.downloadTools.Msharedprefrences;
import com.meldedex.downloadTools.NetworkTools;
import com.meldedex.downloadTools.downloadMannager;

import java.util.ArrayList;

public class AdvMannager extends ViewFlipper implements advertiseManager.AdvChangeListener, downloadMannager.downloadcompleateListener {
	public static String advKey = "ADV_KEY";
	public static String advNamespace = "ADV_NAMESPACE";
	Handler handler;
	private Msharedprefrences prefs;
	private ArrayList advViews = new ArrayList();

	public class animeRunnable implements Runnable {
		boolean firstPass = true;
		public boolean running = true;

		@Override
		public void run() {
			if (getChildCount() != 0) {
				int i = getNextChild();
				if (i != getDisplayedChild()) {
					setDisplayedChild(i);
					setVisibility(getCurrentView().getVisibility());
				} else {
					if (firstPass) {
						try {
							((AdvView) getChildAt(getDisplayedChild())).onShow();
						} catch (Exception e) {
						}
						firstPass = false;
					}
				}
				if (running && getChildCount() > 1) {
					while (!handler.postDelayed(this, getDisplayTime()))
						;
				}
			}
		}
	}

	synchronized void refresh(boolean force) {
		ArrayList newAdvs = Adv.loadList(advertiseManager.openDatabase(getContext()), "0");
		if ((newAdvs.size()!=getChildCount())||force) {
			handler.removeCallbacks(getrunnable());
			getrunnable().running = false;
			runnable = null;
			removeAllViews();
			addAdvs(newAdvs);
		}
	}

	private void postAnimation() {
		while (!handler.post(getrunnable()))
			;
	}

	private void init() {
		try {
			// show a placeholder in the layout editor
			if (isInEditMode())
				throw new Exception();
			setMinimumWidth((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 300, getContext()
							.getResources().getDisplayMetrics()));
			downloadMannager.registerListener(this);
			handler = new Handler(Looper.getMainLooper());
			prefs = advertiseManager.getPrefs(getContext());

			if (NetworkTools.getNetworkType(getContext()) == 0) {
				setVisibility(GONE);
			}
			advertiseManager.addListener(this);
			advertiseManager.startDeviceSync(getContext());
			refresh(true);
		} catch (Exception ex) {
			setMinimumWidth((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 300, getContext()
							.getResources().getDisplayMetrics()));
			setMinimumHeight((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 50, getContext()
							.getResources().getDisplayMetrics()));
			setBackgroundColor(Color.MAGENTA);
			setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void addView(View child) {
		super.addView(child);
	}

	public synchronized boolean addAdv(Adv adv) {
		Intent intent = null;
		if (adv.intentType.equals("1") || adv.intentType.equals("7"))
			intent = getContext().getPackageManager()
					.getLaunchIntentForPackage(adv.getTargetPackage());
		boolean outdated = adv.isOutdated(prefs.getString("KEY_LASTUPDATE", "0000-00-00"));
		if (intent != null || outdated || advViews.contains(adv)) {
			return false;
		}
		adv.prepare(getContext());
		addAdvView(adv);
		return true;
	}

	private void addAdvView(Adv adv) {
		View view = AdvView.create(adv, getContext(), handler);
		advViews.add(view);
		addView(view);
		view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	private synchronized void addAdvs(ArrayList advs) {
		try {
			if (advs.size() > 0)
				for (int i = 0; i < advs.size(); i++) {
					try {
						addAdv((Adv) advs.get(i));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
		} catch (Exception e) {
			Log.e("sada", e.getMessage());
		}
		postAnimation();
	}

	private Notifications notifications;

	public Notifications getmNotif() {
		return notifications;
	}

	public void setmNotif(Notifications mNotif) {
		this.notifications = mNotif;
	}

	private long getDisplayTime() {
		try {
			return ((AdvView) getChildAt(getDisplayedChild())).adv.getDisplayTime();
		} catch (Exception ex) {
			return 500L;
		}
	}

	int lastCount = 0;
	boolean refreshing = false;

	private animeRunnable runnable;
	boolean animating = true;

	private animeRunnable getrunnable() {
		if (runnable == null)
			runnable = new animeRunnable();
		return runnable;
	}

	public void updateVisibility(int visibility, AdvView advView) {
		try {
			if (getCurrentView() == advView)
				setVisibility(visibility);
		} catch (Exception ex) {

		}
	}

	public void postToHandler(Runnable r) {
		while (!handler.post(r))
			;
	}

	private boolean loadedFromNetwork = false;

	@Override
	public void refreshPictures(String pic) {
		for (int i = 0; i < advViews.size(); i++) {
			AdvView item = (AdvView) advViews.get(i);
			if (item.adv.pic.equals(pic)) {
				if (item instanceof PictureMessageView) {
					((PictureMessageView) item).refreshPicture(pic);
				}
			}
		}
	}

	@Override
	public synchronized void  removeAllViews() {
		super.removeAllViews();
		advViews.clear();
		this.notifyAll();
	}

	@Override
	public void onAdvChanged(boolean advsArrived) {
		postToHandler(new RefreshRunnable(this, advsArrived));
	}

	@Override
	public void setDisplayedChild(int whichChild) {
		animating = true;
		try {

			((AdvView) getChildAt(getDisplayedChild())).onHide();
		} catch (Exception e) {
		}

		super.setDisplayedChild(whichChild);

		try {
			((AdvView) getChildAt(getDisplayedChild())).onShow();
		} catch (Exception e) {
		}

	}

	Adv currentAdv = null;

	public AdvMannager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AdvMannager(Context context) {
		super(context);
		init();
	}

	public void setLoadedfromnetwork(boolean b) {
		loadedFromNetwork = b;
	}

	public int getNextChild() {
		int i = 0;
		try {
			i = (getDisplayedChild() + 1) % getChildCount();
			for (int j = 0; j <= getChildCount(); j++) {
				View v = getChildAt(i);
				if (NetworkTools.getNetworkType(getContext()) != 0
						|| (v instanceof PictureMessageView)) {
					return i;
				}
				i = (i + 1) % getChildCount();
			}
			return i;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return i;
	}

	public int currentIndex = 0;
}
