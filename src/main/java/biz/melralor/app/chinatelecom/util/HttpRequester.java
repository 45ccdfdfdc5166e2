/*
 * Performs a GET on url with parms appended and returns the body decoded as UTF-8. Any failure
 * returns an empty string, which callers must treat as no answer.
 */
package biz.melralor.app.chinatelecom.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpRequester {

	public static String request(String url, String parms) {
		try {
			// No separator or encoding is added: the caller supplies a prefix ending in "parms="
			// and a value that is already URL-safe, such as AesCipher's hex.
			HttpURLConnection connection = (HttpURLConnection) new URL(url + parms).openConnection();
			InputStream input = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = input.read(buf)) != -1) {
				body.write(buf, 0, len);
			}
			input.close();
			return new String(body.toByteArray(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
