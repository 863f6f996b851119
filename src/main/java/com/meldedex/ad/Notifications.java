/*
 * onAdvChanged loads the ads of ntype "1" from advdb through Adv.loadList and posts a notification
 * for each one not yet marked. It records each posted ad in its own prefs file, named after this
 * class. The single instance holds the application context, and onAdvChanged is synchronized on
 * it, so two changes run one after the other.
 */
package com.meldedex.ad;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.meldedex.downloadTools.Adv;
import com.meldedex.downloadTools.Msharedprefrences;
import com.meldedex.text.TextFilter;

import java.util.ArrayList;

/**
 * Shows each banner ad (ntype 1) of advdb once as a notification; a tap sends the ADV_CLICK
 * broadcast to ClickMannager.
 */
public class Notifications implements advertiseManager.AdvChangeListener {

	private static Notifications instance = null;
	private final Context context;
	private final Msharedprefrences shown;

	private Notifications(Context context) {
		this.context = context;
		shown = new Msharedprefrences(context, Notifications.class.getName());
	}

	public static synchronized Notifications getInstance(Context c) {
		// The instance keeps the application context, not the caller's, because the static field
		// holds it for the life of the process.
		if (instance == null)
			instance = new Notifications(c.getApplicationContext());
		return instance;
	}

	@Override
	public synchronized void onAdvChanged(boolean advsArrived) {
		ArrayList advs = Adv.loadList(advertiseManager.openDatabase(context), "1");
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int i = 0; i < advs.size(); i++) {
			Adv adv = (Adv) advs.get(i);
			// A nonzero "shown_<id>" entry means the ad was posted before; getInt gives 0 for an
			// ad never seen.
			if (shown.getInt("shown_" + adv.id) != 0)
				continue;
			// The ad id serves as both the notification id and the PendingIntent request code; a
			// non-numeric id throws NumberFormatException here, which ends the loop.
			int id = Integer.parseInt(adv.id);
			Intent intent = new Intent(context, ClickMannager.class);
			intent.putExtra("itype", "ADV_CLICK");
			adv.putExtras(intent);
			// A distinct request code per ad keeps one PendingIntent for each ad;
			// FLAG_UPDATE_CURRENT replaces the extras of an earlier intent with the same code.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			Notification notification = new Notification.Builder(context)
					.setSmallIcon(context.getApplicationInfo().icon)
					.setContentTitle(TextFilter.filter(adv.title))
					.setContentText(TextFilter.filter(adv.explain))
					.setContentIntent(pendingIntent).setAutoCancel(true).build();
			manager.notify("adv", id, notification);
			// The ad is marked only after notify, so an exception before this line leaves it to be
			// posted on the next change.
			shown.putInt("shown_" + adv.id, 1);
		}
	}

}
