/*
 * Shows the traffic-in-use screen: it sets the title, fills a circular progress bar with a value
 * fixed in code, and wires two rows. Tapping the traffic row opens SerachTrafficActivity1 for the
 * list query, and the back row closes this screen; no data is loaded here.
 */
package biz.melralor.app.chinatelecom.ui.serach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import biz.melralor.app.chinatelecom.ui.BaseActivity;
import biz.melralor.app.chinatelecom.util.AgentApp;
import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

/**
 * 在用流量服务
 */
public class SerachTrafficActivity extends BaseActivity implements
        View.OnClickListener {
    private ProgressBar progressBar;
    private RelativeLayout trafficLayout;
    private MelralorBizTextView titleView;
    private RelativeLayout backLayout;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_traffic:
                // Opens the list screen on top of this one, and this activity stays in the back
                // stack because it is not finished.
                startActivity(new Intent(this, SerachTrafficActivity1.class));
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
        setContentView(R.layout.activity_serach_traffic);
        titleView = (MelralorBizTextView) findViewById(R.id.tv_base_title);
        trafficLayout = (RelativeLayout) findViewById(R.id.rl_traffic);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        titleView.setRtlText(resources.getString(R.string.serach_traffic));
        progressBar = (ProgressBar) findViewById(R.id.circularProgressbar);
        // The value is set in code, not read from any query.
        progressBar.setProgress(45);
        backLayout.setOnClickListener(this);
        trafficLayout.setOnClickListener(this);
        // Registered with AgentApp.getInstance() like the other screens.
        AgentApp.getInstance().addActivity(this);
    }

}
