/*
 * Two connectivity checks. isNetworkAvailable asks ConnectivityManager whether an active network
 * is connected, which is cheap. isReachable makes a real HTTP request and reports true only for
 * status 200.
 */
package biz.melralor.app.chinatelecom.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;
import java.net.URL;

public final class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isReachable(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// getResponseCode performs the request and blocks. On the Android main thread it
			// throws, and the catch turns that into false; 204 or a redirect status also gives
			// false.
			int code = connection.getResponseCode();
			connection.disconnect();
			return code == 200;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
