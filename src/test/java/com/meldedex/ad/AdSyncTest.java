/*
 * Runs the ad SDK end to end under Robolectric against a local AdServer that serves two ads from a
 * JSON file and one picture file. setUp resets the SDK's static state, starts the server, points
 * the SDK's server preference at it, and registers a listener that records every boolean the SDK
 * reports. The tests then trigger a network change or a device sync and idle the main looper until
 * the server and listener have seen the results. Further tests cover a database that can't open
 * and the device name format.
 */
package com.meldedex.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import com.meldedex.downloadTools.Adv;
import com.meldedex.downloadTools.ConnectWS;
import com.meldedex.downloadTools.downloadMannager;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import wellevex.onemilionsms.wifireciver;

@RunWith(RobolectricTestRunner.class)
public class AdSyncTest {
	@Rule public TemporaryFolder dir = new TemporaryFolder();
	Context app = RuntimeEnvironment.getApplication();
	AdServer server;
	List<Boolean> told = new CopyOnWriteArrayList<>();

	@Before
	public void setUp() throws Exception {
		// the SDK keeps its prefs, database and listeners in statics: start each test afresh
		ReflectionHelpers.setStaticField(advertiseManager.class, "prefs", null);
		ReflectionHelpers.setStaticField(advertiseManager.class, "database", null);
		advertiseManager.listeners.clear();
		advertiseManager.lastListenerCount = -1;
		// %d fills the id and ntype, and %s fills the picture name. Ad 3 has picture p.png and
		// ntype 0; ad 4 has no picture and ntype 1; both have timeing 4.
		String ad = "{'id':%d,'title':'t','explain':'e','expairedate':'2999-01-01','advtype':1,'intentType':2,"
				+ "'intentinfo':'http://x','pic':'%s','aim':'','oe':0,'timeing':4,'bg':'#000000','fg':'#ffffff','ntype':%d,'animation':0}";
		File ads = dir.newFile("ads.json");
		Files.writeString(ads.toPath(), "[" + String.format(ad, 3, "p.png", 0) + "," + String.format(ad, 4, "", 1) + "]");
		Files.write(dir.newFile("p.png").toPath(), new byte[] {7, 8});
		server = new AdServer(0, ads.toPath());
		advertiseManager.getPrefs(app).putString(ConnectWS.KEY_SERVER, "http://127.0.0.1:" + server.port() + "/");
		advertiseManager.addListener(told::add);
		// Registration isn't finished when addListener returns, so setUp waits until the listener
		// list holds exactly one entry.
		waitFor(() -> advertiseManager.listeners.size() == 1);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	void setNetwork(NetworkInfo info) {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	void install(String name, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = name;
		info.applicationInfo.flags = flags;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/**
	 * Polls up to 300 times, idling the main looper and sleeping 50 ms each round, about 15
	 * seconds in all. The final idle and assertion make a timeout fail the test instead of passing
	 * silently.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void networkChangeFetchesAdsAndReportsDevice() throws Exception {
		setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		install("com.user.app", 0);
		// FLAG_SYSTEM marks this package as a system app, which the reported package list must
		// leave out.
		install("com.system.app", ApplicationInfo.FLAG_SYSTEM);
		List<String> pictures = new CopyOnWriteArrayList<>();
		downloadMannager.registerListener(pictures::add);

		new wifireciver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> server.infos.size() == 1 && server.packages.size() == 1 && pictures.contains("p.png") && told.contains(true));

		ArrayList shown = Adv.loadList(advertiseManager.openDatabase(app), "0");
		assertEquals(1, shown.size());
		// The ad's timeing of 4 is read back as a display time of 4000 ms.
		assertEquals(4000, ((Adv) shown.get(0)).getDisplayTime());
		assertEquals("4", ((Adv) Adv.loadList(advertiseManager.openDatabase(app), "1").get(0)).id);
		assertArrayEquals(new byte[] {7, 8}, Files.readAllBytes(app.getFileStreamPath("p.png").toPath()));
		assertEquals(server.lastUpdate, advertiseManager.getPrefs(app).getString("KEY_LASTUPDATE", null));

		// The device report is one string split by ~. Field 0 is the phone id, field 2 is two
		// numbers joined by a colon, and field 3 starts with the SDK level and a colon.
		String[] info = server.infos.get(0).get("info").split("~");
		assertEquals(PhoneIDTools.getPhoneId(app), info[0]);
		assertTrue(info[2].matches("\\d+:\\d+"));
		assertTrue(info[3].startsWith(Build.VERSION.SDK_INT + ":"));
		// With a connected wifi network, the report starts with network=2.
		assertTrue(server.infos.get(0).get("network").startsWith("network=2&operator="));
		Map<String, String> packages = server.packages.get(0);
		assertTrue(packages.get("packages").contains("com.user.app:"));
		assertFalse(packages.get("packages").contains("com.system.app"));
		assertEquals(app.getPackageName(), packages.get("package"));
	}

	@Test
	public void offlineNothingIsFetched() throws Exception {
		setNetwork(null);
		new wifireciver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		advertiseManager.startDeviceSync(app);
		// Even offline the listener is told something, and that call is what the test waits on.
		waitFor(() -> !told.isEmpty());
		assertEquals(0, server.fetches.get());
		assertTrue(Adv.loadList(advertiseManager.openDatabase(app), "0").isEmpty());
		// network=0&operator= is exactly 19 characters long, so the substring compares just that
		// prefix.
		assertEquals("network=0&operator=", PhoneInfoTool.getNetworkInfo(app).substring(0, 19));
	}

	@Test
	public void anAdDatabaseThatCannotOpenFailsInsteadOfHanging() throws Exception {
		Context noStorage = new ContextWrapper(app) {
			@Override
			public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
				throw new SQLiteCantOpenDatabaseException("no storage");
			}
		};
		// Opening runs on a daemon thread with a five-second limit. A hang makes get throw
		// TimeoutException and fail the test, and the daemon flag keeps a stuck thread from
		// holding the JVM open. A proper failure arrives as an ExecutionException wrapping the
		// database exception.
		FutureTask<SQLiteDatabase> open = new FutureTask<>(() -> advertiseManager.openDatabase(noStorage));
		Thread t = new Thread(open);
		t.setDaemon(true);
		t.start();
		try {
			open.get(5, TimeUnit.SECONDS);
			fail();
		} catch (ExecutionException e) {
			assertTrue(e.getCause() instanceof SQLiteCantOpenDatabaseException);
		}
	}

	@Test
	public void deviceNameIsCapitalizedOnce() {
		ShadowBuild.setManufacturer("acme");
		ShadowBuild.setModel("X1");
		assertEquals("Acme X1", PhoneInfoTool.getDeviceName());
		// When the model already starts with the manufacturer, the name isn't repeated; only its
		// first letter is capitalized.
		ShadowBuild.setModel("acme x1");
		assertEquals("Acme x1", PhoneInfoTool.getDeviceName());
	}
}
