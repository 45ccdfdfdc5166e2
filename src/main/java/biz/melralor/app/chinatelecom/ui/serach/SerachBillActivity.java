/*
 * Shows the user's bill history as a line chart. On creation it styles a dashed grid paint and
 * checks the saved key code and phone number. It then either hands an error to BillHandler or
 * shows a progress dialog and starts BillThread. The labels and values arrays are expected to be
 * filled before showChart is called to redraw the chart.
 */
package biz.melralor.app.chinatelecom.ui.serach;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import biz.melralor.app.chinatelecom.entity.AccBillInfoEntity;
import biz.melralor.app.chinatelecom.ui.BaseActivity;
import biz.melralor.app.chinatelecom.util.AgentApp;
import biz.melralor.app.widget.textview.FontLoader;
import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

import com.db.chart.Tools;
import com.db.chart.model.LineSet;
import com.db.chart.view.ChartView;
import com.db.chart.view.LineChartView;
import com.db.chart.view.XController;
import com.db.chart.view.YController;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询账单 我的账单
 */
public class SerachBillActivity extends BaseActivity implements View.OnClickListener {
	private MelralorBizTextView title;
	private RelativeLayout back_button;
	private RelativeLayout login_button;
	private MelralorBizTextView tv_phone;

	/**
	 * Receives code 1 when the stored login data is missing or invalid.
	 */
	Handler messageHandler = new BillHandler(this);
	Context context;
	List<AccBillInfoEntity> bills;
	// 加载中提示
	ProgressDialog progressDialog;

	String parms = "";
	private String KEY = "";
	private String PHONE = "";

	SharedPreferences sp;

	/**
	 * Cleared in onDestroy to mark that the screen is gone.
	 */
	boolean flag = true;
	public String fontPath = "fonts/UkijTuzTom.ttf";
	LineChartView mChart;
	String[] labels;
	float[] values;
	/**
	 * Static, so every instance shares one top value for the Y axis, which is drawn from 0 with a
	 * step of 30.
	 */
	static int axisMax = 100;
	Paint mPaint;

	// 用当前的标签和数值重绘账单折线图
	static void showChart(SerachBillActivity activity) {
		// Reset drops any earlier dataset, so repeated calls replace the line instead of stacking
		// lines.
		activity.mChart.reset();
		LineSet dataset = new LineSet();
		// Labels and values are paired by index, so both arrays must be set and of equal length
		// before this call.
		dataset.addPoints(activity.labels, activity.values);
		dataset.setDots(true).setDotsColor(activity.context.getResources().getColor(R.color.line_bg))
				.setDotsRadius(Tools.fromDpToPx(5)).setDotsStrokeThickness(Tools.fromDpToPx(2))
				.setDotsStrokeColor(activity.context.getResources().getColor(R.color.line))
				.setLineColor(activity.context.getResources().getColor(R.color.line)).setLineThickness(Tools.fromDpToPx(3))
				.beginAt(1).endAt(activity.labels.length - 1);
		activity.mChart.addData(dataset);
		activity.mChart.setValues(activity.values);
		activity.mChart.setBorderSpacing(Tools.fromDpToPx(4)).setGrid(ChartView.GridType.HORIZONTAL, activity.mPaint)
				.setXAxis(false).setXLabels(XController.LabelPosition.OUTSIDE).setYAxis(false)
				.setYLabels(YController.LabelPosition.OUTSIDE).setAxisBorderValues(0, axisMax, 30)
				.setLabelsMetric("  \u064a\u06c8\u06d5\u0646  ").show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_serach_bill);
		context = this;
		title = (MelralorBizTextView) findViewById(R.id.tv_base_title);
		back_button = (RelativeLayout) findViewById(R.id.rl_back);
		this.title.setRtlText(resources.getString(R.string.serach_bill));
		mChart = (LineChartView) this.findViewById(R.id.lcv);
		tv_phone = (MelralorBizTextView) this.findViewById(R.id.tv_colon010);
		login_button = (RelativeLayout) this.findViewById(R.id.rl_login);
		login_button.setOnClickListener(this);
		back_button.setOnClickListener(this);
		mPaint = new Paint();
		mPaint.setColor(getResources().getColor(R.color.chart_line));
		mPaint.setPathEffect(new DashPathEffect(new float[] { 5, 5 }, 0));
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(Tools.fromDpToPx(.75f));

		bills = new ArrayList<AccBillInfoEntity>();
		sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// The screen needs a stored key code and a phone number of exactly 11 characters. With a
		// missing key or a phone of any other length, for example 10 digits, no dialog appears and
		// no thread starts.
		if (sp.getString("KEY_CODE", null) == null
				|| sp.getString("PHONE_NUM", "").length() != 11) {
			// 获取不到key或phone时交给handler处理
			messageHandler.sendEmptyMessage(1);
		} else {
			// The dialog is created only on this branch, which is why onDestroy checks it for
			// null.
			progressDialog = ProgressDialog.show(context, "", "");
			tv_phone.setRtlText(sp.getString("PHONE_NUM", ""));
			new BillThread(this).start();
		}
	
		Typeface font = FontLoader.load(context, fontPath);
		mChart.setTypeface(font);
		AgentApp.getInstance().addActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_login:
			finish();
			break;

		case R.id.rl_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		flag = false;
		// Dismissing the dialog before the activity goes away keeps a still-showing dialog from
		// outliving its window.
		if (progressDialog != null)
			progressDialog.dismiss();
		super.onDestroy();

	}

}
