// Stand-in for the launcher's badge (a host program, not part of this project): it sends the
// badge-count broadcast that launchers with badges listen for, with the app's launcher activity.
package com.badge;

import android.content.Context;
import android.content.Intent;

public class BadgeUpdater {

	public static void update(Context context, int count) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", count);
		intent.putExtra("badge_count_package_name", context.getPackageName());
		intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
		context.sendBroadcast(intent);
	}

}
