/*
 * Shows the phone-bill recharge records. onCreate builds the view and starts with an empty
 * rechargeRecords list. When preferences hold a key code and an 11-character phone number, it
 * shows a progress dialog and starts OrderRelationshipThread with this activity; otherwise it
 * posts code 1 to SerachRechargeServiceHandler. Unlike the other query screens here, it never
 * writes the phone number to a view.
 */
package biz.melralor.app.chinatelecom.ui.serach;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import biz.melralor.app.chinatelecom.adapter.RechargeAdapter;
import biz.melralor.app.chinatelecom.entity.RechargeEntity;
import biz.melralor.app.chinatelecom.ui.BaseActivity;
import biz.melralor.app.chinatelecom.util.AgentApp;
import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 话费充值记录
 */
public class SerachRechargeServiceActivity extends BaseActivity implements
        View.OnClickListener {
    private MelralorBizTextView titleView;
    MelralorBizTextView dateView;
    private RelativeLayout backLayout;
    ListView listView;
    List<RechargeEntity> rechargeRecords;
    ProgressDialog progressDialog;
    SharedPreferences preferences;
    RechargeAdapter adapter;
    String parms="";
    String queryDate="";
    Handler messageHandler=new SerachRechargeServiceHandler(this);

    @Override
    public void onClick(View v) {
        // Only the back row is handled; any other id is ignored.
        switch (v.getId()) {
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
        setContentView(R.layout.activity_serach_recharge_service);

        titleView = (MelralorBizTextView) findViewById(R.id.tv_base_title);
        backLayout = (RelativeLayout) this.findViewById(R.id.rl_back);
        listView = (ListView) findViewById(R.id.lv_recharge_service);
        dateView = (MelralorBizTextView) findViewById(R.id.tv_date_value);
        titleView.setRtlText(resources
                .getString(R.string.serach_rechargerecord));
        backLayout.setOnClickListener(this);
        // Created before the credential check, so the list exists even when no query is started.
        rechargeRecords=new ArrayList<RechargeEntity>();
        // 获取存储的密码和手机号
        preferences = activityContext.getSharedPreferences("userInfo", MODE_PRIVATE);
        // 判断用户是否已设置密码
        if (preferences.getString("KEY_CODE", null) != null
                && preferences.getString("PHONE_NUM", "").length() == 11) {

            progressDialog= ProgressDialog.show(activityContext, "", "");
            // Started after the dialog is shown, so the dialog already exists when the thread
            // runs.
            new OrderRelationshipThread(this).start();
        } else {
            // Queued on the handler and handled after onCreate returns; no dialog is shown on this
            // path.
            messageHandler.sendEmptyMessage(1);
        }
        AgentApp.getInstance().addActivity(this);
    }

    /** 空实现 */
    public static void reserved() {
    }


}
