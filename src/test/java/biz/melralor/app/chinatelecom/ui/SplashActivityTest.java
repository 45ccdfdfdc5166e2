/*
 * Runs SplashActivity under the Host harness and checks where it leads. On a first run it animates
 * a frame loader and opens the guide. Once the guide_is_show preference is "yes", it logs in from
 * the SIM's IMSI. That leads to MainActivity on success, or to LoginByRandomCodeActivity with a
 * toast for refusal, no network or a backend error. splash() waits until an activity has been
 * started, checks that the splash finishes itself and returns the started intent.
 */
package biz.melralor.app.chinatelecom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import biz.melralor.app_china_telecom.R;
import biz.melralor.stub.Host;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	/**
	 * Expected toast texts for the four outcomes, compared character for character; NO_NET has a
	 * double space and ERROR a trailing space.
	 */
	static final String OK = "\u0643\u0649\u0631\u0649\u0634 \u0626\u0648\u06ad\u06c7\u0634\u0644\u06c7\u0642 \u0628\u0648\u0644\u062f\u0649";
	static final String REFUSED = "\u0643\u0649\u0631\u06d5\u0644\u0645\u0649\u062f\u0649\u060c \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0644\u06af\u06d5\u0646 \u067e\u0627\u0631\u0627\u0645\u06d0\u062a\u0649\u0631 \u062e\u0627\u062a\u0627";
	static final String NO_NET = "\u062a\u0648\u0631 \u0626\u06c7\u0644\u0649\u0646\u0649\u0634\u0649  \u0646\u0648\u0631\u0645\u0627\u0644 \u0626\u06d5\u0645\u06d5\u0633";
	static final String ERROR = "\u0643\u0649\u0631\u0649\u0634\u062a\u06d5 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649 ";

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	/** Launches SplashActivity and returns the intent it starts, asserting it finishes itself. */
	private Intent splash() throws Exception {
		// The splash starts its next screen asynchronously; peek leaves the intent queued, so it
		// can then be taken with getNextStartedActivity.
		SplashActivity splash = Host.launch(SplashActivity.class);
		assertTrue(Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
		assertTrue(splash.isFinishing());
		return shadowOf(app).getNextStartedActivity();
	}

	private static void assertOpened(Class<?> cls, String toast, Intent intent) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		assertEquals(toast, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void firstRunAnimatesAndOpensGuide() throws Exception {
		// No guide_is_show preference is set here, so this counts as the first run.
		SplashActivity splash = Host.launch(SplashActivity.class);
		Host.waitFor(() -> splash.loadingView.getDrawable() != null, 2000);
		// The first frame's resource id is read before time advances; 150 ms later the loader must
		// show the second frame.
		int first = shadowOf(splash.loadingView.getDrawable()).getCreatedFromResId();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		assertEquals(R.drawable.loader_frame_1, first);
		assertEquals(R.drawable.loader_frame_2, shadowOf(splash.loadingView.getDrawable()).getCreatedFromResId());
		assertEquals(GuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void laterRunLogsInByImsi() throws Exception {
		// commit() writes synchronously, so the splash sees the guide as already shown.
		app.getSharedPreferences("guide_is_show", Context.MODE_PRIVATE).edit().putString("guide_is_show", "yes").commit();
		// This IMSI maps to a known account: the login stores that number, today's date, the model
		// list and a non-empty key.
		Host.sim("460031234500001");
		assertOpened(MainActivity.class, OK, splash());
		SharedPreferences user = app.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		assertEquals("18909910001", user.getString("PHONE_NUM", null));
		assertEquals(LocalDate.now().toString(), user.getString("CURR_DATE", null));
		assertEquals("|1||5|", user.getString("IS_NEWMODEL", null));
		assertNotEquals("", user.getString("KEY_CODE", ""));

		// An IMSI with no account is refused, and the splash falls back to code login.
		Host.sim("460039999999999");
		assertOpened(LoginByRandomCodeActivity.class, REFUSED, splash());
		ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo up = net.getActiveNetworkInfo();
		// With no active network the splash shows NO_NET; the saved network is then restored so
		// that the next case fails at the backend instead.
		shadowOf(net).setActiveNetworkInfo(null);
		assertOpened(LoginByRandomCodeActivity.class, NO_NET, splash());
		shadowOf(net).setActiveNetworkInfo(up);
		Host.backend.stop();
		// With the backend stopped, the login request fails and the ERROR toast shows.
		assertOpened(LoginByRandomCodeActivity.class, ERROR, splash());
	}
}
