/*
 * Shows the list of package and out-of-package services for the stored phone number. onCreate
 * checks preferences for a key code and an 11-character phone number. If both are present, it
 * shows the number, opens a progress dialog and starts PackageInfoThread with this activity.
 * Otherwise it posts code 1 to the SerachPackageServiceHandler built with the activity. Fields
 * such as packageServices, adapter, listView, parms and queryDate are package-visible.
 */
package biz.melralor.app.chinatelecom.ui.serach;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import biz.melralor.app.chinatelecom.adapter.PackageServiceAdapter;
import biz.melralor.app.chinatelecom.entity.PackageServiceEntity;
import biz.melralor.app.chinatelecom.ui.BaseActivity;
import biz.melralor.app.chinatelecom.util.AgentApp;
import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐及套外服务查询
 */
public class SerachPackageServiceActivity extends BaseActivity implements
        View.OnClickListener {
    private MelralorBizTextView titleView,phoneView;
    ProgressDialog progressDialog;
    ListView listView;
    MelralorBizTextView dateView;
    private RelativeLayout backLayout;
    private String phoneNumber="";
    PackageServiceAdapter adapter;
    SharedPreferences preferences;
    /**
     * Starts as an empty list rather than null.
     */
    List<PackageServiceEntity> packageServices=new ArrayList<PackageServiceEntity>();
    String parms="";
    String queryDate="";
    /** 消息处理 */
    Handler handler=new SerachPackageServiceHandler(this);

    @Override
    public void onClick(View v) {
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
        setContentView(R.layout.activity_serach_package_service);
        titleView = (MelralorBizTextView) findViewById(R.id.tv_base_title);
        titleView.setRtlText(resources.getString(R.string.serach_package_service));
        backLayout = (RelativeLayout) this.findViewById(R.id.rl_back);
        listView = (ListView) findViewById(R.id.lv_package_service);
        phoneView = (MelralorBizTextView) findViewById(R.id.tv_colon010);
        dateView = (MelralorBizTextView) findViewById(R.id.tv_date_value);
        // 获取存储的密码和手机号
        preferences = activityContext.getSharedPreferences("userInfo", MODE_PRIVATE);
        // 判断用户是否已设置密码
        if (preferences.getString("KEY_CODE", null) != null
                && preferences.getString("PHONE_NUM", "").length() == 11) {
            // 获取存储手机号
            phoneNumber = preferences.getString("PHONE_NUM", "");
            phoneView.setRtlText(phoneNumber);
            // The dialog is created before the thread starts, so it already exists when any reply
            // can be posted.
            progressDialog= ProgressDialog.show(activityContext, "", "");
            new PackageInfoThread(this).start();

        } else {
            // Posted without a dialog having been shown; it is handled after onCreate returns.
            handler.sendEmptyMessage(1);
        }
        // Set after the branch, so the back row works on both paths.
        backLayout.setOnClickListener(this);

        AgentApp.getInstance().addActivity(this);
    }


}
