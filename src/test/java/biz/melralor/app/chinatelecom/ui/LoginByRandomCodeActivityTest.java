/*
 * Exercises the login screen that signs in with a six-digit code, against Host's backend. It
 * covers the toast for each bad number, bad number-and-code pair or unknown prefix, and the
 * offline path. It also checks the code filling the field by itself, the 60-second lockouts on
 * both buttons, the prefs written by a good login, the observer dropped on destroy, and the double
 * back press. The string constants are the expected toasts, compared exactly.
 */
package biz.melralor.app.chinatelecom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import biz.melralor.app_china_telecom.R;
import biz.melralor.stub.Host;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginByRandomCodeActivityTest {
	static final String NUMBER = "\u064a\u0627\u0646\u0641\u0648\u0646 \u0646\u0648\u0645\u06c7\u0631\u0649 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0644\u0645\u0649\u06af\u06d5\u0646 \u064a\u0627\u0643\u0649 \u062e\u0627\u062a\u0627 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0644\u06af\u06d5\u0646 \u060c \u0642\u0627\u064a\u062a\u0627 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u06ad";
	static final String NUMBER_OR_CODE = "\u064a\u0627\u0646\u0641\u0648\u0646 \u0646\u0648\u0645\u06c7\u0631\u0649 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0644\u0645\u0649\u06af\u06d5\u0646 \u060c \u062e\u0627\u062a\u0627 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0644\u06af\u06d5\u0646  \u064a\u0627\u0643\u0649 \u067e\u0627\u0631\u0648\u0644 \u0643\u0649\u0631\u06af\u06c8\u0632\u0644\u0649\u0645\u06af\u06d5\u0646\u060c \u0642\u0627\u064a\u062a\u0627 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u06ad";
	static final String NOT_OURS = "\u062a\u06d0\u0644\u06d0\u06af\u0631\u0627\u0641 \u0626\u0627\u0628\u06c7\u0646\u0649\u062a\u0649 \u0628\u0648\u0644\u0645\u0649\u0633\u0649\u06ad\u0649\u0632 \u0643\u0649\u0631\u06d5\u0644\u0645\u06d5\u064a\u0633\u0649\u0632";
	static final String SENT = "\u0642\u0649\u0633\u0642\u0627 \u0626\u06c7\u0686\u06c7\u0631 \u0626\u06d5\u06cb\u06d5\u062a\u0649\u0634 \u0626\u0648\u06ad\u06c7\u0634\u0644\u06c7\u0642 \u0628\u0648\u0644\u062f\u0649";

	private final Application app = RuntimeEnvironment.getApplication();
	private LoginByRandomCodeActivity login;

	@Before
	public void setUp() throws Exception {
		Host.start();
		login = Host.launch(LoginByRandomCodeActivity.class);
	}

	/** Types number and code, taps the view and returns the toast it leads to. */
	private String tap(String number, String code, int id) throws Exception {
		// Clearing earlier toasts stops one left from a previous tap from ending the wait; if none
		// arrives within five seconds the result is null.
		ShadowToast.reset();
		login.phoneNumberInput.setText(number);
		login.codeInput.setText(code);
		login.findViewById(id).performClick();
		Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void numberChecks() throws Exception {
		// Length is checked first: a 10-digit number fails with NUMBER on the send button and with
		// NUMBER_OR_CODE on the login button, and so does an empty code.
		assertEquals(NUMBER, tap("1890991000", "", R.id.rl_phone_number));
		assertEquals(NUMBER_OR_CODE, tap("1890991000", "123456", R.id.rl_login));
		assertEquals(NUMBER_OR_CODE, tap("18909910001", "", R.id.rl_login));
		// Eleven digits with a prefix outside the accepted list get NOT_OURS on either button,
		// whatever the code.
		assertEquals(NOT_OURS, tap("13509910001", "", R.id.rl_phone_number));
		assertEquals(NOT_OURS, tap("18809910001", "123456", R.id.rl_login));
		assertEquals(NOT_OURS, tap("11809910001", "123456", R.id.rl_login));
		// an accepted prefix passes the checks and reaches the network check
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Each accepted prefix, also used as the failure message, gets past the checks and meets
		// NO_NET; no activity starts.
		for (String prefix : new String[] { "177", "180", "181", "189", "133", "153", "170", "149" }) {
			assertEquals(prefix, SplashActivityTest.NO_NET, tap(prefix + "09910001", "123456", R.id.rl_login));
		}
		assertEquals(SplashActivityTest.NO_NET, tap("13309910002", "", R.id.rl_phone_number));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void smsCodeLogin() throws Exception {
		assertEquals(SENT, tap("18909910001", "", R.id.rl_phone_number));
		// The code reaches the field within five seconds without being typed.
		assertTrue(Host.waitFor(() -> login.codeInput.getText().length() > 0, 5000));
		String code = login.codeInput.getText().toString();
		assertTrue(code, code.matches("[0-9]{6}"));
		// After sending, the label counts down from 60 and the button stays unclickable until 61
		// seconds of looper time have passed.
		assertTrue(login.sendCodeText.getText().toString().startsWith("60"));
		assertFalse(login.sendCodeLayout.isClickable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(login.sendCodeLayout.isClickable());

		// Picks whichever of 000000 and 111111 differs from the real code, so the attempt is
		// always wrong; the refusal locks the login button for the same 60 seconds.
		assertEquals(SplashActivityTest.REFUSED, tap("18909910001", code.equals("000000") ? "111111" : "000000", R.id.rl_login));
		assertFalse(login.loginLayout.isClickable());
		assertNull(shadowOf(app).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(login.loginLayout.isClickable());

		assertEquals(SplashActivityTest.OK, tap("18909910001", code, R.id.rl_login));
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
		SharedPreferences user = app.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		assertEquals("18909910001", user.getString("PHONE_NUM", null));
		assertNotEquals("", user.getString("KEY_CODE", ""));
		// CURR_DATE holds the login day in LocalDate.toString's yyyy-MM-dd form, and the notice
		// and message flags are copied from the backend account.
		assertEquals(LocalDate.now().toString(), user.getString("CURR_DATE", null));
		assertEquals("|1||5|", user.getString("IS_NEWMODEL", null));
		assertEquals(Host.backend.account("phone_num", "18909910001").getString("isnewnotice"), user.getString("IS_NEWNOTICE", null));
		assertEquals(Host.backend.account("phone_num", "18909910001").getString("isnewmsg"), user.getString("IS_NEWMSG", null));
	}

	@Test
	public void smsWatchEndsWithItsScreen() {
		Uri sms = Uri.parse("content://sms/");
		ActivityController<LoginByRandomCodeActivity> other = Robolectric.buildActivity(LoginByRandomCodeActivity.class).setup();
		// The screen from setUp keeps its own observer, so the count before destroy includes both
		// screens and must drop by exactly one.
		int watching = shadowOf(app.getContentResolver()).getContentObservers(sms).size();
		other.destroy();
		assertEquals(watching - 1, shadowOf(app.getContentResolver()).getContentObservers(sms).size());
	}

	@Test
	public void secondBackWithinTwoSecondsEndsApp() throws Exception {
		GuideActivity other = Host.launch(GuideActivity.class);
		// The first back press only shows exit_message; a second press right after ends this
		// screen and the other launched activity too.
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(login.getString(R.string.exit_message), ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(login.isFinishing());
		assertTrue(other.isFinishing());
	}
}
