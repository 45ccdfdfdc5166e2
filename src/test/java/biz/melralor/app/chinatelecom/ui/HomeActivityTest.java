/*
 * Runs the home screen embedded as MainActivity's tab4 against Host's backend, signed in as
 * 18909910001. Account figures load, ad slider pages rotate and open ShowSliderActivity, and tiles
 * open their search screens or switch MainActivity's tab. New-item badges follow the bar-delimited
 * list IS_NEWMODEL in the userInfo prefs, and each tap on a badged tile removes its entry.
 */
package biz.melralor.app.chinatelecom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.melralor.app.chinatelecom.ui.serach.SerachBillActivity;
import biz.melralor.app.chinatelecom.ui.serach.SerachExpenseActivity;
import biz.melralor.app.chinatelecom.ui.serach.SerachRechargeServiceActivity;
import biz.melralor.app.chinatelecom.ui.serach.SerachTrafficActivity1;
import biz.melralor.stub.Host;
import biz.melralor.app_china_telecom.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * Mode 0 is MODE_PRIVATE; the assertions read the badge list from this store.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0);
	private MainActivity main;
	private HomeActivity home;

	@Before
	public void setUp() throws Exception {
		Host.start();
		Host.signIn("18909910001");
	}

	private void openHome() {
		main = Host.launch(MainActivity.class);
		home = (HomeActivity) main.getLocalActivityManager().getActivity("tab4");
	}

	private Intent tap(int id) {
		home.findViewById(id).performClick();
		// Returns the intent of the next started activity, or null when the tap started none.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void homeShowsAccountBadgesAndTiles() throws Exception {
		openHome();
		assertEquals("18909910001", ((TextView) home.findViewById(R.id.tv_phone_number)).getText().toString());
		assertTrue(Host.waitFor(() -> home.balanceView.getText().toString().equals("56.30")
				&& home.realTimeFeeView.getText().toString().equals("23.70") && home.newModel != null, 5000));
		// A condition that never holds makes this a plain 100 ms wait for the badge state to
		// settle.
		Host.waitFor(() -> false, 100);
		assertEquals(View.VISIBLE, home.newLayout1.getVisibility());
		assertEquals(View.VISIBLE, home.newLayout5.getVisibility());
		assertEquals(View.INVISIBLE, home.newLayout2.getVisibility());

		// The list starts as |1||5|: tapping bill leaves |1| and hides badge 5, then tapping
		// expense empties the list and hides badge 1.
		assertEquals(SerachBillActivity.class.getName(), tap(R.id.rl_serach_bill).getComponent().getClassName());
		assertEquals(View.INVISIBLE, home.newLayout5.getVisibility());
		assertEquals("|1|", prefs.getString("IS_NEWMODEL", null));
		assertEquals(SerachExpenseActivity.class.getName(), tap(R.id.rl_serach_expense).getComponent().getClassName());
		assertEquals(View.INVISIBLE, home.newLayout1.getVisibility());
		assertEquals("", prefs.getString("IS_NEWMODEL", null));
		assertEquals(SerachRechargeServiceActivity.class.getName(), tap(R.id.rl_recharge_service).getComponent().getClassName());
		assertEquals(SerachTrafficActivity1.class.getName(), tap(R.id.rl_distribution_records).getComponent().getClassName());
		// The money and traffic tiles change MainActivity's current tab instead of starting an
		// activity.
		home.findViewById(R.id.rl_money).performClick();
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof MoneyActivity);
		home.findViewById(R.id.rl_traffic).performClick();
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof ServiceActivity);
	}

	@Test
	public void sliderAdvancesShowsAdsAndOpensThem() throws Exception {
		openHome();
		JSONArray ads = Host.backend.data.getJSONArray("ads");
		ViewGroup dots = (ViewGroup) home.findViewById(R.id.viewGroup);
		assertEquals(3, dots.getChildCount());
		for (int i = 0; i < 3; i++) {
			int n = i;
			// Ad data arrives in the background, so each slot is polled until its URL matches ad
			// i; n copies i for the lambda.
			assertTrue(Host.waitFor(() -> ads.optJSONObject(n).optString("adlinkurl").equals(home.sliderData.get(n).getUrl()), 5000));
			assertEquals(ads.getJSONObject(i).getString("adtitle"), home.sliderData.get(i).getTitle());
		}
		int first = home.sliderPager.getCurrentItem();
		// Auto-advance timing: a change within 4 s, then none for the next 2.5 s and one within
		// 1.5 s after that, so turns come between 2.5 and 4 s apart.
		assertTrue(Host.waitFor(() -> home.sliderPager.getCurrentItem() != first, 4000));
		int second = home.sliderPager.getCurrentItem();
		assertFalse(Host.waitFor(() -> home.sliderPager.getCurrentItem() != second, 2500));
		assertTrue(Host.waitFor(() -> home.sliderPager.getCurrentItem() != second, 1500));
		int page = home.sliderPager.getCurrentItem();
		for (int i = 0; i < 3; i++) {
			int dot = shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
			assertEquals(i == page ? R.drawable.xml_page_indicator_s : R.drawable.xml_page_indicator_n, dot);
		}

		View image = home.sliderPager.getChildAt(0).findViewById(R.id.iv_img);
		int shown = 0;
		// Finds the ad whose drawable is the same object as the image's background; child 0 of the
		// pager need not be the current page.
		while (home.sliderData.get(shown).getDrawable() != image.getBackground()) {
			shown++;
		}
		image.performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ShowSliderActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(ads.getJSONObject(shown).getString("adlinkurl"), intent.getStringExtra("url"));
		assertEquals(ads.getJSONObject(shown).getString("adtitle"), intent.getStringExtra("title"));
	}

	@Test
	public void newBadgeMarkersMatchWholeNumbers() throws Exception {
		// Entries match only whole between bars: |11| lights no badge 1, |2| lights badge 2, and
		// |8| lights newLayout6.
		prefs.edit().putString("IS_NEWMODEL", "|11||2||8|").commit();
		Host.backend.issueKey("18909910001");
		home = Host.launch(HomeActivity.class);
		assertEquals(View.INVISIBLE, home.newLayout1.getVisibility());
		assertEquals(View.VISIBLE, home.newLayout2.getVisibility());
		assertEquals(View.VISIBLE, home.newLayout6.getVisibility());
		assertEquals(View.INVISIBLE, home.newLayout5.getVisibility());
		tap(R.id.rl_serach_expense);
		tap(R.id.rl_serach_bill);
		// Expense and bill have no entry in this list, so their taps leave it unchanged.
		assertEquals("|11||2||8|", prefs.getString("IS_NEWMODEL", null));
		tap(R.id.rl_distribution_records);
		// Distribution records removes only |8|, hiding newLayout6 while badge 2 stays.
		assertEquals("|11||2|", prefs.getString("IS_NEWMODEL", null));
		assertEquals(View.INVISIBLE, home.newLayout6.getVisibility());
		assertEquals(View.VISIBLE, home.newLayout2.getVisibility());
	}
}
