/*
 * Exercises the search tab and its six query screens under the Host harness. Each test signs in a
 * number (or deliberately does not), launches a screen, polls with Host.waitFor until a background
 * reply fills views or sets an adapter, and then reads rows built straight from the adapter. Dates
 * are derived from today: month(n) gives the yyyy-MM label n months back. labels() joins the six
 * year and month slots of the pay-records screen. Error cases check the toast text and count for
 * no login, a stale key and no network.
 */
package biz.melralor.app.chinatelecom.ui.serach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import biz.melralor.app.chinatelecom.ui.SerachActivity;
import biz.melralor.app_china_telecom.R;
import biz.melralor.stub.Host;

import com.db.chart.model.LineSet;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

	static final String PHONE = "18909910001";
	static final String MSG_LOGIN = "پارامېتىردا مەسىلە بار، قايتىدىن كىرىپ ئاندىن تەكشۈرۈڭ";
	/**
	 * Computed once per test instance, so the expectations assume the date does not change during
	 * a test.
	 */
	final String today = LocalDate.now().toString();

	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	/**
	 * LocalDate clamps the day when it steps back, so on 2016-03-31 month(1) gives 2016-02;
	 * substring keeps only yyyy-MM.
	 */
	static String month(int monthsAgo) {
		return LocalDate.now().minusMonths(monthsAgo).toString().substring(0, 7);
	}

	@Test
	public void searchTabTilesOpenTheSixQueryScreens() {
		// Tiles and screens pair up by index; the traffic tile opens SerachTrafficActivity1.
		SerachActivity tab = Host.launch(SerachActivity.class);
		int[] tiles = { R.id.rl_serach_expense, R.id.rl_serach_bill, R.id.rl_distribution_records,
				R.id.rl_serach_package_service, R.id.rl_recharge_service, R.id.rl_serach_traffic };
		Class<?>[] screens = { SerachExpenseActivity.class, SerachBillActivity.class, SerachDistributionRecordsActivity.class,
				SerachPackageServiceActivity.class, SerachRechargeServiceActivity.class, SerachTrafficActivity1.class };
		for (int i = 0; i < tiles.length; i++) {
			tab.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void expenseShowsDateBalancesFeeAndArrears() throws Exception {
		Host.signIn(PHONE);
		SerachExpenseActivity a = Host.launch(SerachExpenseActivity.class);
		// All four result fields must be filled before the values are read, because the reply
		// arrives in the background.
		assertTrue(Host.waitFor(() -> a.dateView.length() > 0 && a.contentView2.length() > 0
				&& a.contentView3.length() > 0 && a.contentView4.length() > 0, 5000));
		assertEquals(PHONE, text(a, R.id.et_colon01));
		assertEquals(today, a.dateView.getText().toString());
		assertEquals("100.00", a.contentView1.getText().toString());
		assertEquals("56.30", a.contentView2.getText().toString());
		assertEquals("23.70", a.contentView3.getText().toString());
		assertEquals("0.00", a.contentView4.getText().toString());
		// By the time the values are shown, the progress dialog has been dismissed.
		assertTrue(!a.progressDialog.isShowing());
	}

	@Test
	public void billDrawsMonthlyBillsAsLineChart() throws Exception {
		Host.signIn(PHONE);
		SerachBillActivity a = Host.launch(SerachBillActivity.class);
		// The chart's private data list is read by reflection, and this same list object is then
		// polled until one line set appears.
		List<LineSet> sets = ReflectionHelpers.getField(a.mChart, "data");
		assertTrue(Host.waitFor(() -> sets.size() == 1, 5000));
		LineSet set = sets.get(0);
		// Eight labels: indices 1 to 6 run from six months ago to one month ago, each month number
		// followed by a suffix, and begin and end bound the plotted range to 1 through 7.
		assertEquals(8, set.labels.length);
		assertEquals(month(6).substring(5) + "-ئاي", set.labels[1]);
		assertEquals(month(1).substring(5) + "-ئاي", set.labels[6]);
		assertEquals(45.2f, set.values[1], 0.001f);
		assertEquals(55.0f, set.values[6], 0.001f);
		assertEquals(1, set.begin);
		assertEquals(7, set.end);
		assertEquals(PHONE, text(a, R.id.tv_colon010));
	}

	static String labels(Activity a) {
		// Each slot's year and month texts are concatenated and the six slots are joined with
		// spaces, giving strings such as "2016-02 2016-01 ...".
		int[] years = { R.id.tv_year1, R.id.tv_year2, R.id.tv_year3, R.id.tv_year4, R.id.tv_year5, R.id.tv_year6 };
		int[] months = { R.id.tv_month1, R.id.tv_month2, R.id.tv_month3, R.id.tv_month4, R.id.tv_month5, R.id.tv_month6 };
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < 6; i++) {
			out.add(text(a, years[i]) + text(a, months[i]));
		}
		return String.join(" ", out);
	}

	@Test
	public void payRecordsListMonthsNewestFirstAndRecordsOfTappedMonth() throws Exception {
		Host.signIn(PHONE);
		SerachDistributionRecordsActivity a = Host.launch(SerachDistributionRecordsActivity.class);
		// The month slots are filled without waiting, newest first from the current month; the
		// records of the first month load afterwards.
		assertEquals(String.join(" ", month(0), month(1), month(2), month(3), month(4), month(5)), labels(a));
		assertTrue(Host.waitFor(() -> a.recordsListView.getAdapter() != null, 5000));
		assertEquals(1, a.recordsListView.getAdapter().getCount());
		assertEquals("50.00", text(row(a.recordsListView, 0), R.id.tv_sum_value));

		// The adapter is captured by identity so that waitFor can tell when the tap on the second
		// month installs a new one.
		Object first = a.recordsListView.getAdapter();
		a.findViewById(R.id.rl_item2).performClick();
		assertTrue(Host.waitFor(() -> a.recordsListView.getAdapter() != first, 5000));
		assertEquals(2, a.recordsListView.getAdapter().getCount());
		View r = row(a.recordsListView, 0);
		// A record's date is its month's yyyy-MM followed by day and time.
		assertEquals(month(1) + "-12 18:40:05", text(r, R.id.tv_date_value));
		assertEquals("100.00", text(r, R.id.tv_sum_value));
		assertEquals("نەق پۇل", text(r, R.id.tv_method_value));

		Object second = a.recordsListView.getAdapter();
		a.findViewById(R.id.rl_item3).performClick();
		assertTrue(Host.waitFor(() -> a.recordsListView.getAdapter() != second, 5000));
		// The third month has no records, so its adapter is empty rather than absent.
		assertEquals(0, a.recordsListView.getAdapter().getCount());
	}

	@Test
	public void sixMonthsFromCurrDateCrossTheYearAndFallBackWhenMissing() {
		// CURR_DATE sets the newest slot: 2016-02-10 runs back across the year to 2015-09. A null
		// value removes the key, and the screen then falls back to starting at 2015-12.
		String[][] cases = {
				{ "2016-02-10", "2016-02 2016-01 2015-12 2015-11 2015-10 2015-09" },
				{ "2016-05-01", "2016-05 2016-04 2016-03 2016-02 2016-01 2015-12" },
				{ "2016-12-31", "2016-12 2016-11 2016-10 2016-09 2016-08 2016-07" },
				{ null, "2015-12 2015-11 2015-10 2015-09 2015-08 2015-07" } };
		for (String[] c : cases) {
			RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
					.putString("CURR_DATE", c[0]).commit();
			assertEquals(c[1], labels(Host.launch(SerachDistributionRecordsActivity.class)));
		}
	}

	/** A total given as a word (unlimited) shows as it is, with no percent and an empty bar. */
	static void assertUnlimited(View r) {
		// A word total shows as it is, with an empty percent and the bar at 0.
		assertEquals("چەكسىز", text(r, R.id.tv_bottom_sum_valuse));
		assertEquals("", text(r, R.id.tv_top_value1));
		assertEquals(0, ((ProgressBar) r.findViewById(R.id.pb)).getProgress());
	}

	@Test
	public void packageServiceRowsShowUsedTotalPercentAndBar() throws Exception {
		Host.signIn(PHONE);
		SerachPackageServiceActivity a = Host.launch(SerachPackageServiceActivity.class);
		assertTrue(Host.waitFor(() -> a.listView.getAdapter() != null, 5000));
		assertEquals(today, a.dateView.getText().toString());
		// Three rows; the first has 120 used of 300, so it shows 120/300 = 40% and a bar at 40.
		assertEquals(3, a.listView.getAdapter().getCount());
		View r = row(a.listView, 0);
		assertEquals("دۆلەت ئىچى سۆزلىشىش", text(r, R.id.tv_top_title));
		assertEquals("120", text(r, R.id.tv_bottom_use_valuse));
		assertEquals("300", text(r, R.id.tv_bottom_sum_valuse));
		assertEquals("40%", text(r, R.id.tv_top_value1));
		assertEquals(40, ((ProgressBar) r.findViewById(R.id.pb)).getProgress());
		assertEquals("35%", text(row(a.listView, 1), R.id.tv_top_value1));
		assertUnlimited(row(a.listView, 2));
	}

	@Test
	public void rechargeRecordsListOffersAndDeleteAreaDoesNothing() throws Exception {
		Host.signIn(PHONE);
		SerachRechargeServiceActivity a = Host.launch(SerachRechargeServiceActivity.class);
		assertTrue(Host.waitFor(() -> a.listView.getAdapter() != null, 5000));
		assertEquals(today, a.dateView.getText().toString());
		assertEquals(2, a.listView.getAdapter().getCount());
		assertEquals("ئايلىق 59 يۈەنلىك يۈرۈشلۈك مۇلازىمەت", text(row(a.listView, 0), R.id.tv_title));
		View r = row(a.listView, 1);
		assertEquals("ئېقىم بولىقى 1GB", text(r, R.id.tv_title));
		// performClick returns true only when a click listener is attached, so the delete area has
		// one; the checks that follow find the list count, the activity state, started screens and
		// toasts unchanged.
		assertTrue(r.findViewById(R.id.rl_delete).performClick());
		// A fixed 200 ms wait gives any background reaction time to show.
		Host.waitFor(() -> false, 200);
		assertEquals(2, a.listView.getAdapter().getCount());
		assertTrue(!a.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void trafficScreenOpensTrafficPackageList() throws Exception {
		Host.signIn(PHONE);
		SerachTrafficActivity circle = Host.launch(SerachTrafficActivity.class);
		assertEquals(45, ((ProgressBar) circle.findViewById(R.id.circularProgressbar)).getProgress());
		circle.findViewById(R.id.rl_traffic).performClick();
		// The tap on rl_traffic starts the package list, which Host.follow returns and the test
		// casts to SerachTrafficActivity1.
		SerachTrafficActivity1 a = (SerachTrafficActivity1) Host.follow(2000);
		assertTrue(Host.waitFor(() -> a.listView.getAdapter() != null, 5000));
		assertEquals(today, a.dateView.getText().toString());
		assertEquals(3, a.listView.getAdapter().getCount());
		View r = row(a.listView, 0);
		assertEquals("دۆلەت ئىچى ئېقىم", text(r, R.id.tv_top_title));
		assertEquals("ئايلىق", text(r, R.id.tv_top_title11));
		assertEquals("256MB", text(r, R.id.tv_bottom_use_valuse));
		assertEquals("1024MB", text(r, R.id.tv_bottom_sum_valuse));
		// 256MB of 1024MB gives 256/1024 = 25%, with the bar at 25.
		assertEquals("25%", text(r, R.id.tv_top_value1));
		assertEquals(25, ((ProgressBar) r.findViewById(R.id.pb)).getProgress());
		assertEquals("20%", text(row(a.listView, 1), R.id.tv_top_value1));
		assertUnlimited(row(a.listView, 2));
	}

	@Test
	public void queriesWithoutLoginStaleKeyOrNetworkShowTheirMessages() throws Exception {
		// Without sign-in, each query shows the login message; the progress dialog is never
		// created, and each screen adds one toast.
		SerachExpenseActivity expense = Host.launch(SerachExpenseActivity.class);
		Host.waitFor(() -> false, 100);
		assertEquals(MSG_LOGIN, ShadowToast.getTextOfLatestToast());
		assertNull(expense.progressDialog);
		Host.launch(SerachBillActivity.class);
		Host.waitFor(() -> false, 100);
		assertEquals(MSG_LOGIN, ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());

		Host.signIn(PHONE);
		// With a stale key, the reply yields a third, different toast; the date is still set but
		// no adapter is installed.
		Host.backend.issueKey(PHONE);
		SerachPackageServiceActivity pkg = Host.launch(SerachPackageServiceActivity.class);
		assertTrue(Host.waitFor(() -> ShadowToast.shownToastCount() == 3, 5000));
		assertEquals("ئۇچۇر كۆرسىتىشتە مەسىلە يۈز بەرى ، قايتىدىن كىرىپ ئاندىن تەكشۈرۈڭ", ShadowToast.getTextOfLatestToast());
		assertEquals(today, pkg.dateView.getText().toString());
		assertNull(pkg.listView.getAdapter());

		// With no active network, the fourth toast reports the connection problem.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		Host.launch(SerachRechargeServiceActivity.class);
		assertTrue(Host.waitFor(() -> ShadowToast.shownToastCount() == 4, 5000));
		assertEquals("تور ئۇلىنىشىدا مەسىلە بار", ShadowToast.getTextOfLatestToast());
	}
}
