/*
 * Menu of six query rows. onCreate binds each row with this activity as its click listener, and
 * onClick maps the clicked view id to a target activity class. That class is opened with a plain
 * Intent, leaving this screen on the back stack. Back follows the same double-press rule as the
 * other top-level screens: a toast on the first press, and AgentApp onTerminate on a second press
 * within 2000 ms.
 */
package biz.melralor.app.chinatelecom.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import biz.melralor.app.chinatelecom.ui.serach.SerachBillActivity;
import biz.melralor.app.chinatelecom.ui.serach.SerachDistributionRecordsActivity;
import biz.melralor.app.chinatelecom.ui.serach.SerachExpenseActivity;
import biz.melralor.app.chinatelecom.ui.serach.SerachPackageServiceActivity;
import biz.melralor.app.chinatelecom.ui.serach.SerachRechargeServiceActivity;
import biz.melralor.app.chinatelecom.ui.serach.SerachTrafficActivity1;
import biz.melralor.app.chinatelecom.util.AgentApp;
import biz.melralor.app.helper.ToastUtil;
import biz.melralor.app_china_telecom.R;

/**
 * 查询页面
 * 
 */
public class SerachActivity extends Activity  implements  View.OnClickListener {
	private long lastBackPressTime = 0;
	private boolean exitArmed = true;
	/**
	 * Each row must be both found and given this listener in onCreate, or its case in onClick
	 * never fires.
	 */
	private RelativeLayout  expenseTab,packageServiceTab,rechargeTab,trafficTab,billTab,distributionTab;
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				long currentTime = System.currentTimeMillis();
				// For example, a last press at 5000 and a current time of 6200 give 1200, which is
				// not above 2000, so the app terminates. A press at 7500 gives 2500, which only
				// shows the toast again.
				if (currentTime - lastBackPressTime > 2000) {
					ToastUtil.showMessage(getResources().getString(
							R.string.exit_message), this);
					lastBackPressTime = currentTime;
				} else {
						AgentApp.getInstance().onTerminate();
				}
			}
			// Returning true for every Back event keeps the default handling from finishing this
			// activity.
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}
	
	/**
	 * Starts the given class with no extras and does not finish this activity, so Back from the
	 * target returns here.
	 */
	private void openActivity(Class activity)
	{
		Intent intent =new Intent(SerachActivity.this,activity);
		startActivity(intent);
	}
	@Override
	public void onClick(View v) {
		// Views with unlisted ids fall through the switch and do nothing.
		switch (v.getId()) {
		case R.id.rl_serach_expense:
			openActivity(SerachExpenseActivity.class);
			break;
		case R.id.rl_recharge_service:
			openActivity(SerachRechargeServiceActivity.class);
			break;
		case R.id.rl_serach_bill:
			openActivity(SerachBillActivity.class);
			break;
		case R.id.rl_distribution_records:
			openActivity(SerachDistributionRecordsActivity.class);
			break;
		case R.id.rl_serach_package_service:
			openActivity(SerachPackageServiceActivity.class);
			break;
		case R.id.rl_serach_traffic:
			openActivity(SerachTrafficActivity1.class);
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_serach);
		
		expenseTab=(RelativeLayout)findViewById(R.id.rl_serach_expense);
		rechargeTab=(RelativeLayout)findViewById(R.id.rl_recharge_service);
		packageServiceTab=(RelativeLayout)findViewById(R.id.rl_serach_package_service);
		trafficTab=(RelativeLayout)findViewById(R.id.rl_serach_traffic);
		billTab=(RelativeLayout)findViewById(R.id.rl_serach_bill);
		distributionTab=(RelativeLayout)findViewById(R.id.rl_distribution_records);
		
		expenseTab.setOnClickListener(this);
		packageServiceTab.setOnClickListener(this);
		trafficTab.setOnClickListener(this);
		rechargeTab.setOnClickListener(this);
		billTab.setOnClickListener(this);
		distributionTab.setOnClickListener(this);
		AgentApp.getInstance().addActivity(SerachActivity.this);
	}
	
}
