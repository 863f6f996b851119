package com.meldedex.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.meldedex.downloadTools.Msharedprefrences;
import com.meldedex.downloadTools.NetworkTools;

import java.util.List;

public class PhoneInfoTool {

	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	public static String getUserAppPackages(Context c) {
		String res = "";
		try {
			List<ApplicationInfo> packages = c.getPackageManager()
					.getInstalledApplications(PackageManager.GET_META_DATA);
			for (ApplicationInfo app : packages) {
				if (!isSystemApp(app)) {
					res += app.packageName + ":";
				}
 			}
		} catch (Exception e) {

		}
		return res;
	}

	private static String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

	public static void saveInstalledAppCount(int length, Context c) {
		Msharedprefrences prefs = new Msharedprefrences(c);
		prefs.putInt("INSTALLed_APPS", length);
	}

	public static boolean isSystemApp(ApplicationInfo app) {
		return (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}

	public static int getSdkVersion() {
		try {
			Build.VERSION.class.getField("SDK_INT");
			return Build.VERSION.SDK_INT;
		} catch (Exception e) {
			try {
				return Integer.parseInt(Build.VERSION.SDK);
			} catch (Exception ex) {
				return 10;
			}
		}
	}

	@SuppressLint("NewApi")
	public static String getScreenSize(Context c) {
		Display display = ((WindowManager) c
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int width;
		int height;
		try {
			Point size = new Point();
			if (Display.class.getMethod("getSize", Point.class) != null) {
				display.getSize(size);
				width = size.x;
				height = size.y;
			} else {
				width = display.getWidth();
				height = display.getHeight();
			}
		} catch (Exception e) {

			width = display.getWidth();
			height = display.getHeight();
		}

		return width + ":" + height;
	}

	public static String getOsVersion() {
		String sdkVersion = "";
		try {
			Build.VERSION.class.getField("SDK_INT");
			sdkVersion = "" + Build.VERSION.SDK_INT;
		} catch (Exception e) {
			sdkVersion = "" + Build.VERSION.SDK;
		}
		String vname = Build.VERSION.INCREMENTAL;
		return sdkVersion + ":" + Build.VERSION.RELEASE + ":"
				+ Build.VERSION.CODENAME + ":" + vname;
	}

	public static String getPhoneInfo(Context c) {
		return PhoneIDTools.getPhoneId(c) + "~" + getDeviceName() + "~"
				+ getScreenSize(c) + "~" + getOsVersion() + "~"
				+ getInstallDuration(c) + "";
	}

	public static String getNetworkInfo(Context c) {
		int networkType=-100;
		try {
			 networkType = NetworkTools.getNetworkType(c);
		} catch (Exception ex) {
		}
		return "network=" + networkType + "&operator="
				+ getOperatorName(c);
	}

	private static String getOperatorName(Context c) {
		String operator = "unknown";
		try {
			TelephonyManager telephonyManager = ((TelephonyManager) c
					.getSystemService(Context.TELEPHONY_SERVICE));
			operator = telephonyManager.getSimOperatorName();
		} catch (Exception ex) {
		}
		return operator;
	}

	public static long getInstallDuration(Context c) {
		long stored = Long.parseLong(new Msharedprefrences(c).getString(
				"install_time", System.currentTimeMillis() + ""));

		return System.currentTimeMillis() - stored;
	}

	public static void recordInstallTime(Context c) {
		Msharedprefrences prefs = new Msharedprefrences(c);
		long install_time = Long.parseLong(prefs.getString("install_time",
				"0"));
		if (install_time == 0)
			prefs.putString("install_time", System.currentTimeMillis()
					+ "");
	}

	public static boolean hasInstalledAppsChanged(Context context) {
		Msharedprefrences prefs = new Msharedprefrences(context);
		String installedPackages = getUserAppPackages(context);
		int stored = prefs.getInt("INSTALLed_APPS");
		return (stored != installedPackages.length());
	}
}
