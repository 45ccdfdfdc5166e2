/*
 * Builds a list of the six months ending at a stored current date, shows them in six year and
 * month label pairs, and starts a background record query for whichever month the user picks.
 * onCreate reads CURR_DATE from the "userInfo" preferences, fills dateEntities newest first, hands
 * the list to showDateLabels and then queries the newest month straight away. Each of the six item
 * rows maps in onClick to an index into dateEntities, and queryByDateIndex turns that entry into a
 * "year-month" string for queryRecords. queryRecords checks the stored user data, then shows a
 * ProgressDialog and starts a DistributionRecordsThread with this activity and the month, or sends
 * message 1 to messageHandler when the check fails.
 */
package biz.melralor.app.chinatelecom.ui.serach;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import biz.melralor.app.chinatelecom.adapter.DistributionRecordsAdapter;
import biz.melralor.app.chinatelecom.entity.DistributionRecordsDateEntity;
import biz.melralor.app.chinatelecom.entity.DistributionRecordsEntity;
import biz.melralor.app.chinatelecom.ui.BaseActivity;
import biz.melralor.app.chinatelecom.util.AgentApp;
import biz.melralor.app.widget.customview.MyListView;
import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发放记录查询
 * 
 */
public class SerachDistributionRecordsActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Reopened from the "userInfo" preferences in both onCreate and queryRecords, so each query
	 * reads the values stored at that moment rather than a copy taken at startup.
	 */
	SharedPreferences userPrefs;

	MyListView recordsListView;

	private RelativeLayout backLayout;

	DistributionRecordsAdapter recordsAdapter;

	/**
	 * Replaced with a new empty list at the start of every queryRecords call, including calls that
	 * stop at the preference check.
	 */
	List<DistributionRecordsEntity> records;

	/**
	 * 年
	 */
	private MelralorBizTextView yearText1, yearText2, yearText3, yearText4,
			yearText5, yearText6;

	/**
	 * Holds the six year labels in on-screen order. Entry i of dateEntities is written into entry
	 * i here, so a date list longer than six would run past the end of this list in
	 * showDateLabels.
	 */
	private List<MelralorBizTextView> yearTexts;

	/**
	 * 月
	 */
	private MelralorBizTextView monthText1, monthText2, monthText3, monthText4,
			monthText5, monthText6;

	/**
	 * Parallel to yearTexts: entry i shows the month of dateEntities entry i, so the two lists
	 * must keep the same order and length.
	 */
	private List<MelralorBizTextView> monthTexts;

	/**
	 * Newest month first. Index 0 is the month taken from CURR_DATE and index 5 the oldest.
	 * onClick reads indexes 0 to 5 from it, and onCreate reads index 0 once it is built.
	 */
	private List<DistributionRecordsDateEntity> dateEntities;

	/**
	 * The no-argument Handler constructor binds to the looper of the thread that creates it. Field
	 * initializers run when the activity is instantiated, which normally happens on the main
	 * thread.
	 */
	private Handler uiHandler = new Handler();

	String parms = "";
	private String lastQuery = "", lastDate = "";

	/**
	 * Assigned only when a query passes the preference check. Each later query replaces the
	 * reference with its own new dialog.
	 */
	ProgressDialog progressDialog;

	/**
	 * Created with this activity as its argument. queryRecords sends it an empty message with what
	 * = 1 when the stored key code or phone number is not usable.
	 */
	Handler messageHandler = new DistributionRecordsHandler(this);

	/**
	 * 查询指定位置月份的记录
	 * 
	 * @param position
	 */
	private void queryByDateIndex(int position) {
		// position comes from onClick and is 0 to 5. get throws IndexOutOfBoundsException if the
		// list holds fewer entries. An entry with year Y and month "03" is passed on as "Y-03",
		// the format queryRecords documents.
		DistributionRecordsDateEntity dateEntity = dateEntities.get(position);
		if (dateEntity != null) {
			String year = dateEntity.getYear(), month = dateEntity.getMonth();
			this.queryRecords(year + "-" + month);
		}
	}

	/**
	 * 查询用户发放记录
	 * 
	 * @param month
	 *            2015-12
	 */
	private void queryRecords(String month) {
		// Reset before the check below, so a rejected query also leaves the list empty.
		records = new ArrayList<DistributionRecordsEntity>();
		userPrefs = activityContext.getSharedPreferences("userInfo", MODE_PRIVATE);
		// A query starts only when KEY_CODE is stored and PHONE_NUM holds exactly 11 characters. A
		// missing number reads as the empty default and fails the length check. In that case message
		// 1 goes to messageHandler and no dialog or thread is created.
		if (userPrefs.getString("KEY_CODE", null) == null
				|| userPrefs.getString("PHONE_NUM", "").length() != 11) {
			messageHandler.sendEmptyMessage(1);
			return;
		}

		// The dialog is shown before the thread starts. Both its title and message are empty
		// strings.
		progressDialog = ProgressDialog.show(activityContext, "", "");
		// The thread receives this activity and the month string, such as "Y-03". queryRecords
		// returns right after start and does not wait for the thread.
		new DistributionRecordsThread(this, month).start();
	}

	/**
	 * Writes entry i into yearTexts i and monthTexts i. The month gets a leading dash, so an entry
	 * with year Y and month "03" shows as "Y" and "-03". The loop runs over dateEntities, not over
	 * the label lists, so it needs at most six entries. With fewer, the remaining labels are left
	 * as they were.
	 */
	private void showDateLabels(List<DistributionRecordsDateEntity> dateEntities) {
		// Log output under the tag "url" reports only the two label counts and each loop index.
		Log.d("url", "year====" + yearTexts.size());
		Log.d("url", "month====" + monthTexts.size());
		for (int i = 0; i < dateEntities.size(); i++) {
			Log.d("url", "i===" + i);
			DistributionRecordsDateEntity dateEntity = dateEntities.get(i);

			yearTexts.get(i).setRtlText(dateEntity.getYear());
			monthTexts.get(i).setRtlText("-" + dateEntity.getMonth());
		}
	}

	/**
	 * Rows rl_item1 to rl_item6 map to dateEntities indexes 0 to 5, the same order as the labels,
	 * so a tapped row queries the month shown in it. rl_back closes the activity, and any other id
	 * does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_item1:
			queryByDateIndex(0);
			break;
		case R.id.rl_item2:
			queryByDateIndex(1);
			break;
		case R.id.rl_item3:
			queryByDateIndex(2);
			break;
		case R.id.rl_item4:
			queryByDateIndex(3);
			break;
		case R.id.rl_item5:
			queryByDateIndex(4);
			break;
		case R.id.rl_item6:
			queryByDateIndex(5);
			break;
		case R.id.rl_back:
			finish();
			break;
		}
	}

	private MelralorBizTextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before every findViewById below. Without a content view, those
		// lookups return null and the casts and listener calls that follow would fail.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_serach_distribution_records);

		titleView = (MelralorBizTextView) findViewById(R.id.tv_base_title);
		recordsListView = (MyListView) findViewById(R.id.lv_distribution_records);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);

		titleView.setRtlText(resources
				.getString(R.string.serach_distribution_records));

		// The back row shares onClick with the six month rows, and onClick tells them apart only
		// by view id.
		backLayout.setOnClickListener(this);

		/**
		 * 初始化年份、月份标签
		 */
		yearText1 = (MelralorBizTextView) findViewById(R.id.tv_year1);
		yearText2 = (MelralorBizTextView) findViewById(R.id.tv_year2);
		yearText3 = (MelralorBizTextView) findViewById(R.id.tv_year3);
		yearText4 = (MelralorBizTextView) findViewById(R.id.tv_year4);
		yearText5 = (MelralorBizTextView) findViewById(R.id.tv_year5);
		yearText6 = (MelralorBizTextView) findViewById(R.id.tv_year6);

		// Collected in display order 1 to 6. showDateLabels writes dateEntities entry i into
		// position i, so this order decides which label shows which month.
		yearTexts = new ArrayList<MelralorBizTextView>();
		yearTexts.add(yearText1);
		yearTexts.add(yearText2);
		yearTexts.add(yearText3);
		yearTexts.add(yearText4);
		yearTexts.add(yearText5);
		yearTexts.add(yearText6);

		monthText1 = (MelralorBizTextView) findViewById(R.id.tv_month1);
		monthText2 = (MelralorBizTextView) findViewById(R.id.tv_month2);
		monthText3 = (MelralorBizTextView) findViewById(R.id.tv_month3);
		monthText4 = (MelralorBizTextView) findViewById(R.id.tv_month4);
		monthText5 = (MelralorBizTextView) findViewById(R.id.tv_month5);
		monthText6 = (MelralorBizTextView) findViewById(R.id.tv_month6);

		// Same order as yearTexts, so each year label and month label at the same index form one
		// displayed pair.
		monthTexts = new ArrayList<MelralorBizTextView>();
		monthTexts.add(monthText1);
		monthTexts.add(monthText2);
		monthTexts.add(monthText3);
		monthTexts.add(monthText4);
		monthTexts.add(monthText5);
		monthTexts.add(monthText6);

		// Listeners are attached here, but click events are delivered only after onCreate returns,
		// and by then dateEntities has been filled below.
		findViewById(R.id.rl_item1).setOnClickListener(this);
		findViewById(R.id.rl_item2).setOnClickListener(this);
		findViewById(R.id.rl_item3).setOnClickListener(this);
		findViewById(R.id.rl_item4).setOnClickListener(this);
		findViewById(R.id.rl_item5).setOnClickListener(this);
		findViewById(R.id.rl_item6).setOnClickListener(this);

		/**
		 * 根据当前月份显示最近6个月
		 */
		dateEntities = new ArrayList<DistributionRecordsDateEntity>();
		// CURR_DATE defaults to the empty string. For that value substring(5, 7) throws
		// StringIndexOutOfBoundsException, and the catch block below supplies the fixed list.
		userPrefs = activityContext.getSharedPreferences("userInfo", MODE_PRIVATE);
		try {
			// Characters 0 to 3 are read as the year Y and characters 5 to 6 as the month. Any
			// value shorter than seven characters makes substring throw inside this try block.
			String currDate = userPrefs.getString("CURR_DATE", "");

			// The month text is compared as a two-digit string, so "3" with no leading zero
			// matches no branch. Months 12 down to 06 keep all six entries in year Y. For "12" the
			// list is Y-12 down to Y-07, each month written with two digits.
			if (currDate.substring(5, 7).equals("12")) {
				DistributionRecordsDateEntity dateEntity1 = new DistributionRecordsDateEntity();
				dateEntity1.setYear(currDate.substring(0, 4));
				dateEntity1.setMonth("12");
				dateEntities.add(dateEntity1);

				DistributionRecordsDateEntity dateEntity2 = new DistributionRecordsDateEntity();
				dateEntity2.setYear(currDate.substring(0, 4));
				dateEntity2.setMonth("11");
				dateEntities.add(dateEntity2);

				DistributionRecordsDateEntity dateEntity3 = new DistributionRecordsDateEntity();
				dateEntity3.setYear(currDate.substring(0, 4));
				dateEntity3.setMonth("10");
				dateEntities.add(dateEntity3);

				DistributionRecordsDateEntity dateEntity4 = new DistributionRecordsDateEntity();
				dateEntity4.setYear(currDate.substring(0, 4));
				dateEntity4.setMonth("09");
				dateEntities.add(dateEntity4);

				DistributionRecordsDateEntity dateEntity5 = new DistributionRecordsDateEntity();
				dateEntity5.setYear(currDate.substring(0, 4));
				dateEntity5.setMonth("08");
				dateEntities.add(dateEntity5);

				DistributionRecordsDateEntity dateEntity6 = new DistributionRecordsDateEntity();
				dateEntity6.setYear(currDate.substring(0, 4));
				dateEntity6.setMonth("07");
				dateEntities.add(dateEntity6);

				showDateLabels(dateEntities);
			} else if (currDate.substring(5, 7).equals("11")) {
				// Month 11: Y-11 down to Y-06, all in year Y.
				DistributionRecordsDateEntity dateEntity1 = new DistributionRecordsDateEntity();
				dateEntity1.setYear(currDate.substring(0, 4));
				dateEntity1.setMonth("11");
				dateEntities.add(dateEntity1);

				DistributionRecordsDateEntity dateEntity2 = new DistributionRecordsDateEntity();
				dateEntity2.setYear(currDate.substring(0, 4));
				dateEntity2.setMonth("10");
				dateEntities.add(dateEntity2);

				DistributionRecordsDateEntity dateEntity3 = new DistributionRecordsDateEntity();
				dateEntity3.setYear(currDate.substring(0, 4));
				dateEntity3.setMonth("09");
				dateEntities.add(dateEntity3);

				DistributionRecordsDateEntity dateEntity4 = new DistributionRecordsDateEntity();
				dateEntity4.setYear(currDate.substring(0, 4));
				dateEntity4.setMonth("08");
				dateEntities.add(dateEntity4);

				DistributionRecordsDateEntity dateEntity5 = new DistributionRecordsDateEntity();
				dateEntity5.setYear(currDate.substring(0, 4));
				dateEntity5.setMonth("07");
				dateEntities.add(dateEntity5);

				DistributionRecordsDateEntity dateEntity6 = new DistributionRecordsDateEntity();
				dateEntity6.setYear(currDate.substring(0, 4));
				dateEntity6.setMonth("06");
				dateEntities.add(dateEntity6);

				showDateLabels(dateEntities);

			} else if (currDate.substring(5, 7).equals("10")) {
				// Month 10: Y-10 down to Y-05, all in year Y.
				DistributionRecordsDateEntity dateEntity1 = new DistributionRecordsDateEntity();
				dateEntity1.setYear(currDate.substring(0, 4));
				dateEntity1.setMonth("10");
				dateEntities.add(dateEntity1);

				DistributionRecordsDateEntity dateEntity2 = new DistributionRecordsDateEntity();
				dateEntity2.setYear(currDate.substring(0, 4));
				dateEntity2.setMonth("09");
				dateEntities.add(dateEntity2);

				DistributionRecordsDateEntity dateEntity3 = new DistributionRecordsDateEntity();
				dateEntity3.setYear(currDate.substring(0, 4));
				dateEntity3.setMonth("08");
				dateEntities.add(dateEntity3);

				DistributionRecordsDateEntity dateEntity4 = new DistributionRecordsDateEntity();
				dateEntity4.setYear(currDate.substring(0, 4));
				dateEntity4.setMonth("07");
				dateEntities.add(dateEntity4);

				DistributionRecordsDateEntity dateEntity5 = new DistributionRecordsDateEntity();
				dateEntity5.setYear(currDate.substring(0, 4));
				dateEntity5.setMonth("06");
				dateEntities.add(dateEntity5);

				DistributionRecordsDateEntity dateEntity6 = new DistributionRecordsDateEntity();
				dateEntity6.setYear(currDate.substring(0, 4));
				dateEntity6.setMonth("05");
				dateEntities.add(dateEntity6);

				showDateLabels(dateEntities);

			} else if (currDate.substring(5, 7).equals("09")) {
				// Month 09: Y-09 down to Y-04, all in year Y.
				DistributionRecordsDateEntity dateEntity1 = new DistributionRecordsDateEntity();
				dateEntity1.setYear(currDate.substring(0, 4));
				dateEntity1.setMonth("09");
				dateEntities.add(dateEntity1);

				DistributionRecordsDateEntity dateEntity2 = new DistributionRecordsDateEntity();
				dateEntity2.setYear(currDate.substring(0, 4));
				dateEntity2.setMonth("08");
				dateEntities.add(dateEntity2);

				DistributionRecordsDateEntity dateEntity3 = new DistributionRecordsDateEntity();
				dateEntity3.setYear(currDate.substring(0, 4));
				dateEntity3.setMonth("07");
				dateEntities.add(dateEntity3);

				DistributionRecordsDateEntity dateEntity4 = new DistributionRecordsDateEntity();
				dateEntity4.setYear(currDate.substring(0, 4));
				dateEntity4.setMonth("06");
				dateEntities.add(dateEntity4);

				DistributionRecordsDateEntity dateEntity5 = new DistributionRecordsDateEntity();
				dateEntity5.setYear(currDate.substring(0, 4));
				dateEntity5.setMonth("05");
				dateEntities.add(dateEntity5);

				DistributionRecordsDateEntity dateEntity6 = new DistributionRecordsDateEntity();
				dateEntity6.setYear(currDate.substring(0, 4));
				dateEntity6.setMonth("04");
				dateEntities.add(dateEntity6);

				showDateLabels(dateEntities);

			} else if (currDate.substring(5, 7).equals("08")) {
				// Month 08: Y-08 down to Y-03, all in year Y.
				DistributionRecordsDateEntity dateEntity1 = new DistributionRecordsDateEntity();
				dateEntity1.setYear(currDate.substring(0, 4));
				dateEntity1.setMonth("08");
				dateEntities.add(dateEntity1);

				DistributionRecordsDateEntity dateEntity2 = new DistributionRecordsDateEntity();
				dateEntity2.setYear(currDate.substring(0, 4));
				dateEntity2.setMonth("07");
				dateEntities.add(dateEntity2);

				DistributionRecordsDateEntity dateEntity3 = new DistributionRecordsDateEntity();
				dateEntity3.setYear(currDate.substring(0, 4));
				dateEntity3.setMonth("06");
				dateEntities.add(dateEntity3);

				DistributionRecordsDateEntity dateEntity4 = new DistributionRecordsDateEntity();
				dateEntity4.setYear(currDate.substring(0, 4));
				dateEntity4.setMonth("05");
				dateEntities.add(dateEntity4);

				DistributionRecordsDateEntity dateEntity5 = new DistributionRecordsDateEntity();
				dateEntity5.setYear(currDate.substring(0, 4));
				dateEntity5.setMonth("04");
				dateEntities.add(dateEntity5);

				DistributionRecordsDateEntity dateEntity6 = new DistributionRecordsDateEntity();
				dateEntity6.setYear(currDate.substring(0, 4));
				dateEntity6.setMonth("03");
				dateEntities.add(dateEntity6);

				showDateLabels(dateEntities);

			} else if (currDate.substring(5, 7).equals("07")) {
				// Month 07: Y-07 down to Y-02, all in year Y.
				DistributionRecordsDateEntity dateEntity1 = new DistributionRecordsDateEntity();
				dateEntity1.setYear(currDate.substring(0, 4));
				dateEntity1.setMonth("07");
				dateEntities.add(dateEntity1);

				DistributionRecordsDateEntity dateEntity2 = new DistributionRecordsDateEntity();
				dateEntity2.setYear(currDate.substring(0, 4));
				dateEntity2.setMonth("06");
				dateEntities.add(dateEntity2);

				DistributionRecordsDateEntity dateEntity3 = new DistributionRecordsDateEntity();
				dateEntity3.setYear(currDate.substring(0, 4));
				dateEntity3.setMonth("05");
				dateEntities.add(dateEntity3);

				DistributionRecordsDateEntity dateEntity4 = new DistributionRecordsDateEntity();
				dateEntity4.setYear(currDate.substring(0, 4));
				dateEntity4.setMonth("04");
				dateEntities.add(dateEntity4);

				DistributionRecordsDateEntity dateEntity5 = new DistributionRecordsDateEntity();
				dateEntity5.setYear(currDate.substring(0, 4));
				dateEntity5.setMonth("03");
				dateEntities.add(dateEntity5);

				DistributionRecordsDateEntity dateEntity6 = new DistributionRecordsDateEntity();
				dateEntity6.setYear(currDate.substring(0, 4));
				dateEntity6.setMonth("02");
				dateEntities.add(dateEntity6);

				showDateLabels(dateEntities);

			} else if (currDate.substring(5, 7).equals("06")) {
				// Month 06: Y-06 down to Y-01. This is the last case whose six months all fall
				// within year Y.
				DistributionRecordsDateEntity dateEntity1 = new DistributionRecordsDateEntity();
				dateEntity1.setYear(currDate.substring(0, 4));
				dateEntity1.setMonth("06");
				dateEntities.add(dateEntity1);

				DistributionRecordsDateEntity dateEntity2 = new DistributionRecordsDateEntity();
				dateEntity2.setYear(currDate.substring(0, 4));
				dateEntity2.setMonth("05");
				dateEntities.add(dateEntity2);

				DistributionRecordsDateEntity dateEntity3 = new DistributionRecordsDateEntity();
				dateEntity3.setYear(currDate.substring(0, 4));
				dateEntity3.setMonth("04");
				dateEntities.add(dateEntity3);

				DistributionRecordsDateEntity dateEntity4 = new DistributionRecordsDateEntity();
				dateEntity4.setYear(currDate.substring(0, 4));
				dateEntity4.setMonth("03");
				dateEntities.add(dateEntity4);

				DistributionRecordsDateEntity dateEntity5 = new DistributionRecordsDateEntity();
				dateEntity5.setYear(currDate.substring(0, 4));
				dateEntity5.setMonth("02");
				dateEntities.add(dateEntity5);

				DistributionRecordsDateEntity dateEntity6 = new DistributionRecordsDateEntity();
				dateEntity6.setYear(currDate.substring(0, 4));
				dateEntity6.setMonth("01");
				dateEntities.add(dateEntity6);

				showDateLabels(dateEntities);

			} else if (currDate.substring(5, 7).equals("05")) {
				// Month 05: five months of year Y, from 05 down to 01. Only the sixth entry rolls
				// back to December of the previous year.
				DistributionRecordsDateEntity dateEntity1 = new DistributionRecordsDateEntity();
				dateEntity1.setYear(currDate.substring(0, 4));
				dateEntity1.setMonth("05");
				dateEntities.add(dateEntity1);

				DistributionRecordsDateEntity dateEntity2 = new DistributionRecordsDateEntity();
				dateEntity2.setYear(currDate.substring(0, 4));
				dateEntity2.setMonth("04");
				dateEntities.add(dateEntity2);

				DistributionRecordsDateEntity dateEntity3 = new DistributionRecordsDateEntity();
				dateEntity3.setYear(currDate.substring(0, 4));
				dateEntity3.setMonth("03");
				dateEntities.add(dateEntity3);

				DistributionRecordsDateEntity dateEntity4 = new DistributionRecordsDateEntity();
				dateEntity4.setYear(currDate.substring(0, 4));
				dateEntity4.setMonth("02");
				dateEntities.add(dateEntity4);

				DistributionRecordsDateEntity dateEntity5 = new DistributionRecordsDateEntity();
				dateEntity5.setYear(currDate.substring(0, 4));
				dateEntity5.setMonth("01");
				dateEntities.add(dateEntity5);

				DistributionRecordsDateEntity dateEntity6 = new DistributionRecordsDateEntity();
				// The previous year is computed by parsing the four year characters and
				// subtracting one, so year 2016 gives "2015". If those characters are not a
				// number, parseInt throws NumberFormatException.
				dateEntity6.setYear((Integer.parseInt(currDate
						.substring(0, 4)) - 1) + "");
				dateEntity6.setMonth("12");
				dateEntities.add(dateEntity6);

				showDateLabels(dateEntities);

			} else if (currDate.substring(5, 7).equals("04")) {
				// Month 04: Y-04 down to Y-01, then (Y-1)-12 and (Y-1)-11, each earlier year again
				// computed with parseInt.
				DistributionRecordsDateEntity dateEntity1 = new DistributionRecordsDateEntity();
				dateEntity1.setYear(currDate.substring(0, 4));
				dateEntity1.setMonth("04");
				dateEntities.add(dateEntity1);

				DistributionRecordsDateEntity dateEntity2 = new DistributionRecordsDateEntity();
				dateEntity2.setYear(currDate.substring(0, 4));
				dateEntity2.setMonth("03");
				dateEntities.add(dateEntity2);

				DistributionRecordsDateEntity dateEntity3 = new DistributionRecordsDateEntity();
				dateEntity3.setYear(currDate.substring(0, 4));
				dateEntity3.setMonth("02");
				dateEntities.add(dateEntity3);

				DistributionRecordsDateEntity dateEntity4 = new DistributionRecordsDateEntity();
				dateEntity4.setYear(currDate.substring(0, 4));
				dateEntity4.setMonth("01");
				dateEntities.add(dateEntity4);

				DistributionRecordsDateEntity dateEntity5 = new DistributionRecordsDateEntity();
				dateEntity5.setYear((Integer.parseInt(currDate
						.substring(0, 4)) - 1) + "");
				dateEntity5.setMonth("12");
				dateEntities.add(dateEntity5);

				DistributionRecordsDateEntity dateEntity6 = new DistributionRecordsDateEntity();
				dateEntity6.setYear((Integer.parseInt(currDate
						.substring(0, 4)) - 1) + "");
				dateEntity6.setMonth("11");
				dateEntities.add(dateEntity6);

				showDateLabels(dateEntities);

			} else if (currDate.substring(5, 7).equals("03")) {
				// Month 03: Y-03, Y-02, Y-01, then three months of the previous year, (Y-1)-12,
				// (Y-1)-11 and (Y-1)-10.
				DistributionRecordsDateEntity dateEntity1 = new DistributionRecordsDateEntity();
				dateEntity1.setYear(currDate.substring(0, 4));
				dateEntity1.setMonth("03");
				dateEntities.add(dateEntity1);

				DistributionRecordsDateEntity dateEntity2 = new DistributionRecordsDateEntity();
				dateEntity2.setYear(currDate.substring(0, 4));
				dateEntity2.setMonth("02");
				dateEntities.add(dateEntity2);

				DistributionRecordsDateEntity dateEntity3 = new DistributionRecordsDateEntity();
				dateEntity3.setYear(currDate.substring(0, 4));
				dateEntity3.setMonth("01");
				dateEntities.add(dateEntity3);

				DistributionRecordsDateEntity dateEntity4 = new DistributionRecordsDateEntity();
				dateEntity4.setYear((Integer.parseInt(currDate
						.substring(0, 4)) - 1) + "");
				dateEntity4.setMonth("12");
				dateEntities.add(dateEntity4);

				DistributionRecordsDateEntity dateEntity5 = new DistributionRecordsDateEntity();
				dateEntity5.setYear((Integer.parseInt(currDate
						.substring(0, 4)) - 1) + "");
				dateEntity5.setMonth("11");
				dateEntities.add(dateEntity5);

				DistributionRecordsDateEntity dateEntity6 = new DistributionRecordsDateEntity();
				dateEntity6.setYear((Integer.parseInt(currDate
						.substring(0, 4)) - 1) + "");
				dateEntity6.setMonth("10");
				dateEntities.add(dateEntity6);

				showDateLabels(dateEntities);

			} else if (currDate.substring(5, 7).equals("02")) {
				// Month 02: Y-02 and Y-01, then (Y-1)-12 down to (Y-1)-09.
				DistributionRecordsDateEntity dateEntity1 = new DistributionRecordsDateEntity();
				dateEntity1.setYear(currDate.substring(0, 4));
				dateEntity1.setMonth("02");
				dateEntities.add(dateEntity1);

				DistributionRecordsDateEntity dateEntity2 = new DistributionRecordsDateEntity();
				dateEntity2.setYear(currDate.substring(0, 4));
				dateEntity2.setMonth("01");
				dateEntities.add(dateEntity2);

				DistributionRecordsDateEntity dateEntity3 = new DistributionRecordsDateEntity();
				dateEntity3.setYear((Integer.parseInt(currDate
						.substring(0, 4)) - 1) + "");
				dateEntity3.setMonth("12");
				dateEntities.add(dateEntity3);

				DistributionRecordsDateEntity dateEntity4 = new DistributionRecordsDateEntity();
				dateEntity4.setYear((Integer.parseInt(currDate
						.substring(0, 4)) - 1) + "");
				dateEntity4.setMonth("11");
				dateEntities.add(dateEntity4);

				DistributionRecordsDateEntity dateEntity5 = new DistributionRecordsDateEntity();
				dateEntity5.setYear((Integer.parseInt(currDate
						.substring(0, 4)) - 1) + "");
				dateEntity5.setMonth("10");
				dateEntities.add(dateEntity5);

				DistributionRecordsDateEntity dateEntity6 = new DistributionRecordsDateEntity();
				dateEntity6.setYear((Integer.parseInt(currDate
						.substring(0, 4)) - 1) + "");
				dateEntity6.setMonth("09");
				dateEntities.add(dateEntity6);

				showDateLabels(dateEntities);

			} else if (currDate.substring(5, 7).equals("01")) {
				// Month 01: only the first entry stays in year Y. The other five are (Y-1)-12 down
				// to (Y-1)-08.
				DistributionRecordsDateEntity dateEntity1 = new DistributionRecordsDateEntity();
				dateEntity1.setYear(currDate.substring(0, 4));
				dateEntity1.setMonth("01");
				dateEntities.add(dateEntity1);

				DistributionRecordsDateEntity dateEntity2 = new DistributionRecordsDateEntity();
				dateEntity2.setYear((Integer.parseInt(currDate
						.substring(0, 4)) - 1) + "");
				dateEntity2.setMonth("12");
				dateEntities.add(dateEntity2);

				DistributionRecordsDateEntity dateEntity3 = new DistributionRecordsDateEntity();
				dateEntity3.setYear((Integer.parseInt(currDate
						.substring(0, 4)) - 1) + "");
				dateEntity3.setMonth("11");
				dateEntities.add(dateEntity3);

				DistributionRecordsDateEntity dateEntity4 = new DistributionRecordsDateEntity();
				dateEntity4.setYear((Integer.parseInt(currDate
						.substring(0, 4)) - 1) + "");
				dateEntity4.setMonth("10");
				dateEntities.add(dateEntity4);

				DistributionRecordsDateEntity dateEntity5 = new DistributionRecordsDateEntity();
				dateEntity5.setYear((Integer.parseInt(currDate
						.substring(0, 4)) - 1) + "");
				dateEntity5.setMonth("09");
				dateEntities.add(dateEntity5);

				DistributionRecordsDateEntity dateEntity6 = new DistributionRecordsDateEntity();
				dateEntity6.setYear((Integer.parseInt(currDate
						.substring(0, 4)) - 1) + "");
				dateEntity6.setMonth("08");
				dateEntities.add(dateEntity6);

				showDateLabels(dateEntities);

			} else {
				// Reached when characters 5 to 6 are not one of "01" to "12", for example "13" or
				// "1-". CURR_DATE is then ignored, and the list is fixed at year 2015, months 12
				// down to 07.
				DistributionRecordsDateEntity dateEntity1 = new DistributionRecordsDateEntity();
				dateEntity1.setYear("2015");
				dateEntity1.setMonth("12");
				dateEntities.add(dateEntity1);

				DistributionRecordsDateEntity dateEntity2 = new DistributionRecordsDateEntity();
				dateEntity2.setYear("2015");
				dateEntity2.setMonth("11");
				dateEntities.add(dateEntity2);

				DistributionRecordsDateEntity dateEntity3 = new DistributionRecordsDateEntity();
				dateEntity3.setYear("2015");
				dateEntity3.setMonth("10");
				dateEntities.add(dateEntity3);

				DistributionRecordsDateEntity dateEntity4 = new DistributionRecordsDateEntity();
				dateEntity4.setYear("2015");
				dateEntity4.setMonth("09");
				dateEntities.add(dateEntity4);

				DistributionRecordsDateEntity dateEntity5 = new DistributionRecordsDateEntity();
				dateEntity5.setYear("2015");
				dateEntity5.setMonth("08");
				dateEntities.add(dateEntity5);

				DistributionRecordsDateEntity dateEntity6 = new DistributionRecordsDateEntity();
				dateEntity6.setYear("2015");
				dateEntity6.setMonth("07");
				dateEntities.add(dateEntity6);

				showDateLabels(dateEntities);
			}
		} catch (Exception e) {
			// Any exception thrown in the try block ends up here, including the substring failure
			// for a short or empty CURR_DATE. The stack trace is printed, and the same fixed 2015
			// list as the else branch is added to dateEntities.
			e.printStackTrace();
			DistributionRecordsDateEntity dateEntity1 = new DistributionRecordsDateEntity();
			dateEntity1.setYear("2015");
			dateEntity1.setMonth("12");
			dateEntities.add(dateEntity1);

			DistributionRecordsDateEntity dateEntity2 = new DistributionRecordsDateEntity();
			dateEntity2.setYear("2015");
			dateEntity2.setMonth("11");
			dateEntities.add(dateEntity2);

			DistributionRecordsDateEntity dateEntity3 = new DistributionRecordsDateEntity();
			dateEntity3.setYear("2015");
			dateEntity3.setMonth("10");
			dateEntities.add(dateEntity3);

			DistributionRecordsDateEntity dateEntity4 = new DistributionRecordsDateEntity();
			dateEntity4.setYear("2015");
			dateEntity4.setMonth("09");
			dateEntities.add(dateEntity4);

			DistributionRecordsDateEntity dateEntity5 = new DistributionRecordsDateEntity();
			dateEntity5.setYear("2015");
			dateEntity5.setMonth("08");
			dateEntities.add(dateEntity5);

			DistributionRecordsDateEntity dateEntity6 = new DistributionRecordsDateEntity();
			dateEntity6.setYear("2015");
			dateEntity6.setMonth("07");
			dateEntities.add(dateEntity6);

			showDateLabels(dateEntities);
		}

		/**
		 * 默认查询当前月最近月
		 */
		DistributionRecordsDateEntity dateEntity = dateEntities.get(0);
		// Index 0 is the newest month, so the screen opens with that month's query already
		// started. This step must come after the list is built above. It builds the query string
		// the same way as queryByDateIndex, so year Y and month "05" give "Y-05".
		if (dateEntity != null) {
			String year = dateEntity.getYear(), month = dateEntity.getMonth();
			this.queryRecords(year + "-" + month);
		}

		// Registers this activity with the shared AgentApp instance as the last step of onCreate,
		// after the first query has been started.
		AgentApp.getInstance().addActivity(this);
	}

}
