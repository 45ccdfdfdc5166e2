// A stand-in for the host around the app (what Android and the phone do), for the tests and the start:
// the backend stand-in with the JVM proxy pointed at it, the SIM's IMSI, the SMS inbox fed by the SMS gateway,
// and launching the activities the app starts.
package biz.melralor.stub;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public final class Host {

	public static Backend backend;

	/** Starts a fresh backend stand-in and the proxy setting, and puts the phone's SMS inbox in place. */
	public static Backend start() throws Exception {
		if (backend != null) {
			backend.stop();
		}
		backend = new Backend();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(backend.port));
		final Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS);
		Robolectric.setupContentProvider(SmsInbox.class, "sms");
		final Handler main = new Handler(Looper.getMainLooper());
		backend.smsListener = (from, body) -> main.post(() -> {
			ContentValues sms = new ContentValues();
			sms.put("address", from);
			sms.put("body", body);
			app.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
		});
		return backend;
	}

	/** The SIM card's IMSI. */
	public static void sim(String imsi) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
	}

	/** The state the app's login leaves (guide shown, "userInfo" with a key issued by the backend). */
	public static void signIn(String phone) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		JSONObject acc = backend.account("phone_num", phone);
		app.getSharedPreferences("guide_is_show", Context.MODE_PRIVATE).edit().putString("guide_is_show", "yes").commit();
		SharedPreferences.Editor editor = app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
		editor.putString("KEY_CODE", backend.issueKey(phone)).putString("PHONE_NUM", phone)
				.putString("CURR_DATE", LocalDate.now().toString()).putString("IS_NEWMODEL", acc.getString("isnewmodel"))
				.putString("IS_NEWNOTICE", acc.getString("isnewnotice")).putString("IS_NEWMSG", acc.getString("isnewmsg")).commit();
	}

	public static <T extends Activity> T launch(Class<T> cls) {
		return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
	}

	/** Idles the main looper (where the app's threads post) until the condition holds; false after timeoutMs. */
	public static boolean waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
		}
	}

	/** Waits up to timeoutMs for the app to start an activity and launches it; null when it starts none. */
	@SuppressWarnings("unchecked")
	public static Activity follow(long timeoutMs) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, timeoutMs);
		Intent intent = shadowOf(app).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
