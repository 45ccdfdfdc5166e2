/*
 * Checks the three-page guide. The dot indicators follow the current page and vanish on the last
 * one, and only that page carries a start button. Tapping it stores guide_is_show as yes, finishes
 * the guide and opens the next screen. Which screen follows depends on the network: MainActivity
 * with the OK toast when online, LoginByRandomCodeActivity with NO_NET when offline.
 */
package biz.melralor.app.chinatelecom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import biz.melralor.app_china_telecom.R;
import biz.melralor.stub.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private GuideActivity guide;
	private ViewPager pager;

	@Before
	public void setUp() throws Exception {
		Host.start();
		guide = Host.launch(GuideActivity.class);
		pager = (ViewPager) guide.findViewById(R.id.vp_guide);
	}

	/** Turns to the page and returns the start buttons shown on the pages built so far. */
	private int showPage(int page) {
		// Idling the main looper lets the pager build the target page and its neighbour; only
		// built pages are children, so page 0 reports 0 and page 2 reports the single button.
		pager.setCurrentItem(page);
		shadowOf(Looper.getMainLooper()).idle();
		int shown = 0;
		for (int i = 0; i < pager.getChildCount(); i++) {
			shown += pager.getChildAt(i).findViewById(R.id.rl_start).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return shown;
	}

	private Intent startTapped() throws Exception {
		showPage(2);
		View start = null;
		// The last child with a visible start button is taken; if none shows, start stays null and
		// the click throws.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).findViewById(R.id.rl_start).getVisibility() == View.VISIBLE) {
				start = pager.getChildAt(i).findViewById(R.id.rl_start);
			}
		}
		start.performClick();
		assertEquals("yes", app.getSharedPreferences("guide_is_show", Context.MODE_PRIVATE).getString("guide_is_show", ""));
		// The next activity may start only after background work, so the test polls for up to five
		// seconds before taking its intent.
		assertTrue(Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
		assertTrue(guide.isFinishing());
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void pagesDotsAndStartToMain() throws Exception {
		ViewGroup dots = (ViewGroup) guide.findViewById(R.id.viewGroup);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		assertEquals(0, showPage(0));
		showPage(1);
		// The selected dot uses xml_page_indicator_s and the others xml_page_indicator_n, read
		// back from the resource each background was created from.
		assertEquals(R.drawable.xml_page_indicator_s, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.xml_page_indicator_n, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, dots.getVisibility());
		assertEquals(1, showPage(2));
		assertEquals(View.GONE, dots.getVisibility());
		showPage(1);
		assertEquals(View.VISIBLE, dots.getVisibility());

		// With Host.sim given this id, tapping start signs in and stores 18909910001 as PHONE_NUM.
		Host.sim("460031234500001");
		Intent main = startTapped();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(SplashActivityTest.OK, ShadowToast.getTextOfLatestToast());
		assertEquals("18909910001", app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("PHONE_NUM", null));
	}

	@Test
	public void startWithoutNetworkOpensLogin() throws Exception {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Intent login = startTapped();
		assertEquals(LoginByRandomCodeActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(SplashActivityTest.NO_NET, ShadowToast.getTextOfLatestToast());
	}
}
