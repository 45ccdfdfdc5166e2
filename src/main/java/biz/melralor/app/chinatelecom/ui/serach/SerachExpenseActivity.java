/*
 * Shows the fee query screen for the stored phone number. When preferences hold a key code and an
 * 11-character phone number, onCreate shows the number and a progress dialog, then runs three
 * query tasks in parallel, each constructed with this activity. Otherwise it posts code 1 to the
 * SerachExpenseHandler created with the activity. onDestroy clears the three running flags and
 * dismisses the dialog.
 */
package biz.melralor.app.chinatelecom.ui.serach;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import biz.melralor.app.chinatelecom.ui.BaseActivity;
import biz.melralor.app.chinatelecom.util.AgentApp;
import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 资费查询Activity
 */
public class SerachExpenseActivity extends BaseActivity implements
        View.OnClickListener {

    private RelativeLayout backLayout, loginLayout;
    MelralorBizTextView dateView, contentView1, contentView2, contentView3,
            contentView4;
    private MelralorBizTextView titleView, phoneView;
    SharedPreferences preferences;
    String parms = "";
    String queryDate = "";
    private String phoneNumber = "";
    String balanceAll ="";
    String balanceUse="";
    String realTimeFee="";
    String arrears="";
    /**进度对话框**/
    ProgressDialog progressDialog;

    /**
     * Each flag starts true; the only change in this class is onDestroy setting all three to
     * false.
     */
    boolean taskOneRunning = true;
    boolean taskTwoRunning = true;
    boolean taskThreeRunning = true;
    /** 消息处理 */
    Handler messageHandler=new SerachExpenseHandler(this);

    @Override
    public void onClick(View v) {
        // The login row and the back row both simply close the screen.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serach_expense);
        titleView = (MelralorBizTextView) findViewById(R.id.tv_base_title);
        backLayout = (RelativeLayout) this.findViewById(R.id.rl_back);
        titleView.setRtlText(resources.getString(R.string.serach_expense));
        backLayout.setOnClickListener(this);

        dateView = (MelralorBizTextView) findViewById(R.id.tv_date_value);
        phoneView = (MelralorBizTextView) findViewById(R.id.et_colon01);
        contentView1 = (MelralorBizTextView) findViewById(R.id.tv_content1);
        contentView2 = (MelralorBizTextView) findViewById(R.id.tv_content2);
        contentView3 = (MelralorBizTextView) findViewById(R.id.tv_content3);
        contentView4 = (MelralorBizTextView) findViewById(R.id.tv_content4);

        loginLayout = (RelativeLayout) findViewById(R.id.rl_login);
        loginLayout.setOnClickListener(this);
        // 获取存储的密码和手机号
        preferences = activityContext.getSharedPreferences("userInfo", MODE_PRIVATE);
        // 判断用户是否已设置密码
        if (preferences.getString("KEY_CODE", null) != null
                && preferences.getString("PHONE_NUM", "").length() == 11) {
            // 获取存储手机号
            phoneNumber = preferences.getString("PHONE_NUM", "");
            phoneView.setRtlText(phoneNumber);
            progressDialog= ProgressDialog.show(activityContext, "", "");
            // 三个查询任务并行执行
            ExecutorService executor= Executors.newFixedThreadPool(3);
            // A pool of three threads lets the three queries run at once, so their completion
            // order is not fixed and nothing triggered by them can assume one finishes first.
            executor.submit(new BalanceQueryRunnable(this));
            executor.submit(new ArrearsQueryRunnable(this));
            executor.submit(new RealTimeQueryRunnable(this));
            // shutdown accepts no further tasks but lets the three submitted ones run to
            // completion, after which the pool's threads end.
            executor.shutdown();
        } else {
            // The handler was created with the activity, so this message is queued and handled
            // after onCreate returns; no dialog exists on this path.
            messageHandler.sendEmptyMessage(1);
        }
        AgentApp.getInstance().addActivity(this);
    }
    @Override
    protected void onDestroy() {
        taskOneRunning =false;
        taskTwoRunning =false;
        taskThreeRunning =false;
        // Closing the dialog here keeps it from outliving the window it was shown on.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }
}
