/*
 * Drives the two recharge fragments against Host's backend. Each step types a phone number and a
 * card number, taps the recharge button, and compares the toast with the one the fragment's
 * handler shows for an expected message code. This ties every input to its outcome code: 6 after a
 * successful recharge, 10 for a reused card, and the codes reached after a stale KEY_CODE (11), a
 * changed stored PHONE_NUM (7) and a stopped backend (8). setUp signs in 18909910001, which
 * appears as the prefilled number.
 */
package biz.melralor.app.chinatelecom.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import biz.melralor.app.chinatelecom.ui.MoneyActivity;
import biz.melralor.app_china_telecom.R;
import biz.melralor.stub.Host;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
	private static final String CARD50 = "110000000000000050";

	@Before
	public void setUp() throws Exception {
		Host.start();
		Host.signIn("18909910001");
	}

	private static String tap(View v) throws Exception {
		// Counting toasts first lets the wait see a new toast even when its text equals the last
		// one; five seconds without one fails the test.
		int n = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
		v.performClick();
		assertTrue(Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size() > n, 5000));
		return ShadowToast.getTextOfLatestToast();
	}

	/** Fills the form, taps recharge and checks that the toast is the one of the handler's message code. */
	private static void expect(Handler h, EditText phone, EditText card, View button, String p, String c, int code) throws Exception {
		phone.setText(p);
		card.setText(c);
		String shown = tap(button);
		// Feeding the code straight to the handler shows the toast that code produces, so equal
		// texts tie the tap to that code; the p/c pair labels a failure.
		h.handleMessage(Message.obtain(h, code));
		assertEquals(p + "/" + c, ShadowToast.getTextOfLatestToast(), shown);
	}

	private static void countdown(View button, View label, String idle) {
		assertFalse(button.isClickable());
		// Right after a success the label begins with 60 or 59 followed by non-digits; 61 seconds
		// of main-looper time end the countdown and restore the button and its idle text.
		assertTrue(label.toString(), ((android.widget.TextView) label).getText().toString().matches("(60|59)\\D+"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(button.isClickable());
		assertEquals(idle, ((android.widget.TextView) label).getText().toString());
	}

	private static <T extends android.support.v4.app.Fragment> T host(T fragment) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow builds the fragment's views before returning, so its fields can be used at
		// once; each call makes its own activity.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment;
	}

	@Test
	public void trafficCardRechargeOnMoneyTab() throws Exception {
		MoneyActivity money = Host.launch(MoneyActivity.class);
		assertEquals("مەزكۇر ئىقتىدار تېخى ئېچىلمىدى", tap(money.findViewById(R.id.rl_rechargeable)));
		TrafficCardFragment f = (TrafficCardFragment) money.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vp_money + ":0");
		assertEquals("18909910001", f.phoneNumberEdit.getText().toString());
		assertTrue(f.pwdEdit.getHint().toString().startsWith("18"));
		String idle = f.rechargeText.getText().toString();
		expect(f.handler, f.phoneNumberEdit, f.pwdEdit, f.rechargeLayout, "", "", 5);
		// This tap refills the number field with the signed-in number.
		money.findViewById(R.id.rl_phone_number).performClick();
		String own = f.phoneNumberEdit.getText().toString();
		assertEquals("18909910001", own);
		expect(f.handler, f.phoneNumberEdit, f.pwdEdit, f.rechargeLayout, own, "1100", 13);
		expect(f.handler, f.phoneNumberEdit, f.pwdEdit, f.rechargeLayout, own, "11000000000000005a", 12);
		// A 138 number is refused with 9 even with a good card; compare the prefix loop in
		// numberAndCardChecks.
		expect(f.handler, f.phoneNumberEdit, f.pwdEdit, f.rechargeLayout, "13809910002", CARD50, 9);
		expect(f.handler, f.phoneNumberEdit, f.pwdEdit, f.rechargeLayout, "13309910002", CARD50, 6);
		assertEquals("70.00", Host.backend.account("phone_num", "13309910002").getString("balanceall"));
		countdown(f.rechargeLayout, f.rechargeText, idle);
		// the card is used now: the backend answers dorechargeresult 1
		expect(f.handler, f.phoneNumberEdit, f.pwdEdit, f.rechargeLayout, "13309910002", CARD50, 10);
		f.prefs.edit().putString("KEY_CODE", "stale").commit();
		expect(f.handler, f.phoneNumberEdit, f.pwdEdit, f.rechargeLayout, own, "110000000000000100", 11);
		f.prefs.edit().putString("PHONE_NUM", "18909919999").commit();
		expect(f.handler, f.phoneNumberEdit, f.pwdEdit, f.rechargeLayout, own, "110000000000000100", 7);
		Host.backend.stop();
		expect(f.handler, f.phoneNumberEdit, f.pwdEdit, f.rechargeLayout, own, "110000000000000100", 8);
	}

	@Test
	public void rechargeableCardInHost() throws Exception {
		RechargeableCardFragment f = host(new RechargeableCardFragment());
		assertEquals("18909910001", f.phoneNumberEdit.getText().toString());
		String idle = f.rechargeText.getText().toString();
		expect(f.handler, f.phoneNumberEdit, f.pwdEdit, f.rechargeLayout, "18909910001", "", 5);
		expect(f.handler, f.phoneNumberEdit, f.pwdEdit, f.rechargeLayout, "13809910001", CARD50, 9);
		// After the 30 card is refused with 10 the balance reads 100.00, and the 100 card then
		// lifts it to 200.00.
		expect(f.handler, f.phoneNumberEdit, f.pwdEdit, f.rechargeLayout, "18909910001", "110000000000000030", 10);
		assertEquals("100.00", Host.backend.account("phone_num", "18909910001").getString("balanceall"));
		expect(f.handler, f.phoneNumberEdit, f.pwdEdit, f.rechargeLayout, "18909910001", "110000000000000100", 6);
		assertEquals("200.00", Host.backend.account("phone_num", "18909910001").getString("balanceall"));
		countdown(f.rechargeLayout, f.rechargeText, idle);
	}

	@Test
	public void numberAndCardChecks() throws Exception {
		// without network an accepted form ends in message 3 before any request
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		TrafficCardFragment t = host(new TrafficCardFragment());
		RechargeableCardFragment r = host(new RechargeableCardFragment());
		// Traffic rows: a 10-digit number gives 5 and a 17-digit card gives 13. Eighteen
		// characters ending in a space, or made of non-ASCII digits, give 12. A letter in the
		// number still reaches the network check (3). A 16-digit card with a 186 number gives 13,
		// not 9, so card length is checked before the prefix.
		String[][] traffic = { { "1890991000", CARD50, "5" }, { "18909910001", "11000000000000005", "13" },
				{ "18909910001", "11000000000000005 ", "12" }, { "18909910001", "١١٠٠٠٠٠٠٠٠٠٠٠٠٠٠٥٠", "12" },
				{ "1890991000a", CARD50, "3" }, { "18609910001", "1100000000000000", "13" } };
		for (String[] row : traffic) {
			expect(t.handler, t.phoneNumberEdit, t.pwdEdit, t.rechargeLayout, row[0], row[1], Integer.parseInt(row[2]));
		}
		expect(r.handler, r.phoneNumberEdit, r.pwdEdit, r.rechargeLayout, "1890991000", CARD50, 5);
		// The rechargeable fragment lets card x through to the network check, which answers 3.
		expect(r.handler, r.phoneNumberEdit, r.pwdEdit, r.rechargeLayout, "18909910001", "x", 3);
		for (String prefix : new String[] { "177", "180", "181", "189", "133", "153", "170", "149", "186", "138", "199", "1|1" }) {
			// Of these prefixes only 186, 138, 199 and 1|1 occur in the string, so they expect the
			// refusal 9; the rest are accepted and stop at 3 for lack of network.
			int code = "1861381991|1".contains(prefix) ? 9 : 3;
			expect(t.handler, t.phoneNumberEdit, t.pwdEdit, t.rechargeLayout, prefix + "09910001", CARD50, code);
			expect(r.handler, r.phoneNumberEdit, r.pwdEdit, r.rechargeLayout, prefix + "09910001", CARD50, code);
		}
	}
}
