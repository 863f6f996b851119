/*
 * Each public call builds a path and an optional form body. open connects with a 15 s connect
 * timeout and a 30 s read timeout, posts the body and rejects any status but 200. read then drains
 * the reply and disconnects. The text calls decode the reply as UTF-8 and return "" on any
 * IOException, so callers must treat an empty reply as failure. The ads, info and packages calls
 * each carry a phone id.
 */
package com.meldedex.downloadTools;

import android.content.Context;

import com.meldedex.ad.PhoneIDTools;
import com.meldedex.ad.PhoneInfoTool;
import com.meldedex.ad.advertiseManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * HTTP client of the ad server. The server's address is the setting KEY_SERVER of the
 * prefs given (by default the ad SDK's prefs, advertiseManager.getPrefs).
 */
public class ConnectWS {

	public static final String KEY_SERVER = "ADV_SERVER";
	/**
	 * This address is used when the prefs hold no KEY_SERVER value; paths are appended directly,
	 * so a stored address needs its trailing slash.
	 */
	public static final String DEFAULT_SERVER = "http://127.0.0.1:8765/";

	private final Context context;
	private final Msharedprefrences prefs;

	public ConnectWS(Context context) {
		this(context, advertiseManager.getPrefs(context));
	}

	public ConnectWS(Context context, Msharedprefrences prefs) {
		this.context = context;
		this.prefs = prefs;
	}

	/**
	 * "lastupdate[:]intentNew[:]<JSON array of ads>", "" when the server can't be reached.
	 */
	public String fetchAdvs() {
		try {
			// A null body makes this a plain GET.
			return request("advs?phoneid=" + encode(PhoneIDTools.getPhoneId(context)), null);
		} catch (IOException e) {
			return "";
		}
	}

	public String sendInfo() {
		try {
			// This is a form-encoded POST; each value is URL-encoded, so an & or = inside the info
			// text cannot split the fields.
			return request("info", "phoneid=" + encode(PhoneIDTools.getPhoneId(context))
					+ "&info=" + encode(PhoneInfoTool.getPhoneInfo(context))
					+ "&network=" + encode(PhoneInfoTool.getNetworkInfo(context)));
		} catch (IOException e) {
			return "";
		}
	}

	public String sendInstalledPackages(String phoneId, String packages, String packageName) {
		try {
			return request("packages", "phoneid=" + encode(phoneId) + "&packages="
					+ encode(packages) + "&package=" + encode(packageName));
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * Saves the ad picture pic of the server into dest; false when it failed.
	 */
	public boolean downloadPicture(String pic, File dest) {
		try {
			byte[] data = read(open("pic/" + encode(pic), null));
			// The data goes to a sibling ".part" file first and is then renamed, so a failed write
			// never leaves a partial picture at dest; renameTo's result is the method's answer.
			File part = new File(dest.getPath() + ".part");
			OutputStream out = new FileOutputStream(part);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			return part.renameTo(dest);
		} catch (IOException e) {
			return false;
		}
	}

	private String request(String path, String body) throws IOException {
		return new String(read(open(path, body)), "UTF-8");
	}

	private HttpURLConnection open(String path, String body) throws IOException {
		// The server setting is read again on every call, so a change in prefs takes effect on the
		// next request.
		HttpURLConnection connection = (HttpURLConnection) new URL(
				prefs.getString(KEY_SERVER, DEFAULT_SERVER) + path).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		// Only a request with a body switches the connection to output, which makes
		// HttpURLConnection send a POST.
		if (body != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		int code = connection.getResponseCode();
		// Any answer other than 200 becomes an IOException, which the public methods turn into ""
		// or false.
		if (code != HttpURLConnection.HTTP_OK) {
			connection.disconnect();
			throw new IOException("HTTP " + code);
		}
		return connection;
	}

	private static byte[] read(HttpURLConnection connection) throws IOException {
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
			in.close();
			return out.toByteArray();
		} finally {
			// The connection is disconnected even when reading fails, so it is released in every
			// case.
			connection.disconnect();
		}
	}

	private static String encode(String s) throws IOException {
		// UTF-8 is always supported, so the declared exception does not arise from the charset
		// name.
		return URLEncoder.encode(s, "UTF-8");
	}
}
