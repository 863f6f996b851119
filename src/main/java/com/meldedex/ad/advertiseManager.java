package com.meldedex.ad;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.meldedex.downloadTools.ConnectWS;
import com.meldedex.downloadTools.Msharedprefrences;
import com.meldedex.downloadTools.NetworkTools;

import java.util.ArrayList;
import java.util.Date;

public class advertiseManager {
	public interface AdvChangeListener {

		void onAdvChanged(boolean advsArrived);

	}



	private static Msharedprefrences prefs = null;
	private static SQLiteDatabase database = null;

	// 3 minutes
	public static long refreshIntervalMs = 3 * 60 * 1000;
	public static boolean advsLoaded = false;

	private static boolean blocked = false;

	public static void reportInstalledPackages(Context c) {
		final Msharedprefrences prefs = getPrefs(c);
		new Thread(new DeviceInfoRunnable(prefs, c)).start();
	}
 
 
	static synchronized void sendDeviceInfo(Context context, int flag) {
		try {
			Msharedprefrences prefs = getPrefs(context);
			if (isIntervalElapsed(prefs, "sendinfos", -1, false) ) {
				ConnectWS connector = new ConnectWS(context);
				String message = connector.sendInfo();
				if (message.toLowerCase().equals("ok"))
					recordTimestamp(prefs, "sendinfos");
			}
		} catch (Exception ex) {
		}

		reportInstalledPackages(context);
	}

	private static void startFetchAndSync(Context c, SQLiteDatabase database,
			Msharedprefrences prefs) {
		startFetch(c);
	}

	public static void startDeviceSync(Context context, int... flag) {
		PhoneInfoTool.recordInstallTime(context);
		new Thread(new SyncRunnable(context, flag)).start();
	}

	public static ArrayList listeners = new ArrayList();

	public static void addListener(AdvChangeListener changeListener) {
		new Thread(new AddListenerRunnable(changeListener)).start();
	}

	public static synchronized void recordTimestamp(Msharedprefrences prefs,
			String key) {
		long time = new Date().getTime();
		prefs.putString(key, time + "");
	}

	public static synchronized boolean isIntervalElapsed(Msharedprefrences prefs,
			String key, long interval, boolean recordIfTrue) {// in ms
		if (isBlocked())
			return true;
		else if (interval <= 0)
			interval = (30l * 24 * 60 * 60 * 1000);
		long time = new Date().getTime();
		String lastwas = prefs.getString(key, "-1");
		if (!lastwas.equals("-1")) {
			try {
				if ((time - Long.parseLong(lastwas)) <= interval) {
					return false;
				}
			} catch (Exception e) {
			}
		}
		if (recordIfTrue) {
			recordTimestamp(prefs, key);
		}
		return true;
	}

	public static void startFetch(Context context) {
		new Thread(new FetchRunnable(context)).start();
		
	}
	 
	static void fetchAdvsIfOnline(Context context,int...flag) {
		Msharedprefrences prefs = getPrefs(context);
		SQLiteDatabase database = openDatabase(context);
		 if (NetworkTools.getNetworkType(context) != 0) {
			 
			 new Thread(new AdvFetchRunnable(prefs, context, database)).start();
		} else if(flag.length==0||flag[0]!=10){
			notifyListeners(false, false, false, context);
		}
	}
	
 
	static int lastListenerCount = -1;
	static long lastNotifyTime = 0;

	static void notifyListeners(boolean anyVisible, boolean anyBanner,
			boolean anyDialog, Context context, int... flag) {
		long nowtime = System.currentTimeMillis();
		if(!(lastListenerCount != listeners.size()
				|| (nowtime - lastNotifyTime) >= 5000l ||flag.length != 0)){
			return;
		}
	lastListenerCount = listeners.size();
		lastNotifyTime = nowtime;
		try {
			Log.e("changed","changed"+flag.length);
			for (Object obj : listeners) {
				if (obj instanceof AdvMannager)
					((AdvChangeListener) obj).onAdvChanged(anyVisible);
				else if (obj instanceof Notifications)
					((AdvChangeListener) obj).onAdvChanged(anyBanner);
				else
					((AdvChangeListener) obj).onAdvChanged(true);
			}
			 

			Notifications.getInstance(context).onAdvChanged(anyBanner);
 		} catch (Exception ex) {
 			if(flag.length==0)
			notifyListeners(anyVisible, anyBanner, anyDialog, context,0);
		}
	}

	public static Msharedprefrences getPrefs(Context c) {
		if (prefs == null) {
			prefs = new Msharedprefrences(c, advertiseManager.class.getName()
					+ "7");
		}
		return prefs;
	}

	public static String dbLock = "GETDBLOCK";
	
	public static SQLiteDatabase openDatabase(Context context) {
		synchronized (advertiseManager.dbLock) {
			if (database == null) {
				do {
					database = context.openOrCreateDatabase("advdb", Context.MODE_PRIVATE, null);
					try {
						database.execSQL("CREATE TABLE `adv` (  `id` int(11) NOT NULL,  `title` varchar(100)  NOT NULL,  `explain` text  NOT NULL,  `expairedate` datetime NOT NULL,  `advtype` int(11) NOT NULL,  `intenttype` int(11) NOT NULL,  `intentinfo` text  NOT NULL,  `pic` text  NOT NULL,  `aim` text  NOT NULL,  `dateedit` datetime,  `oe` int(11) NOT NULL,  `timeing` varchar(50)  NOT NULL,  `bg` varchar(20)  NOT NULL,  `fg` varchar(20)  NOT NULL,  `ntype` int(11) NOT NULL DEFAULT '0',  `is_whatched` int(11) DEFAULT '0',  `clicks` int(11)  DEFAULT '0',  `animation` int(11) NOT NULL DEFAULT '0',  `basesite` varchar(100) NOT NULL DEFAULT '',  PRIMARY KEY (`id`))");
					} catch (Exception ex) {
						try{
						Log.e("", ex.getMessage());
						}catch(Exception e){continue;}
					}
					try {
						database.execSQL("CREATE TABLE `badges` (  `kind` varchar(100)  NOT NULL,  `value` int(11) NOT NULL  DEFAULT '0',  PRIMARY KEY (`kind`))");
					} catch (Exception ex) {
						try{
						Log.e("", ex.getMessage());
						}catch(Exception e){}
 					}
				} while (database == null);
			}

			dbLock.notifyAll();
		}
		return database;
	}

	static void runSync(Context context, int... flag) {
		SQLiteDatabase database = openDatabase(context);

		Msharedprefrences prefs = getPrefs(context);

		fetchAdvsIfOnline(context, flag);
		startFetchAndSync(context, database, prefs);
	}


	public static boolean isBlocked() {
		return blocked;
	}

}
