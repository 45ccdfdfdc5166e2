/*
 * Static help screen. onCreate sets the title from the more_service1 string resource, wires the
 * back button to finish, and fills a right-to-left mixed-language text view with a fixed message
 * through setWrappedText. The resources field comes from BaseActivity, and the activity registers
 * itself with AgentApp.
 */
package biz.melralor.app.chinatelecom.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import biz.melralor.app.chinatelecom.util.AgentApp;
import biz.melralor.app.widget.textview.MelralorBizMixLangTextViewRTL;
import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

/**
 * 用户说明页面
 * 
 */
public class UserUseActivity extends  BaseActivity implements View.OnClickListener {
	private MelralorBizTextView titleLabel;
	private RelativeLayout backButton;
	private MelralorBizMixLangTextViewRTL contentLabel;
	
	
	@Override
	public void onClick(View view) {
		// Only rl_back is handled; clicks on any other view are ignored.
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		default:
			
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_use);
		
		titleLabel = (MelralorBizTextView) findViewById(R.id.tv_base_title);
		backButton = (RelativeLayout) findViewById(R.id.rl_back);
		contentLabel=(MelralorBizMixLangTextViewRTL)findViewById(R.id.tv_content);
		titleLabel.setRtlText(resources.getString(R.string.more_service1));
		backButton.setOnClickListener(this);
		
		// The message is a fixed literal rather than a resource, so changing it means editing this
		// call.
		contentLabel.setWrappedText(" \u0626\u06d5\u06af\u06d5\u0631 \u0642\u0649\u0645\u0645\u06d5\u062a \u062a\u0648\u0644\u06c7\u0642\u0644\u0649\u063a\u0627\u0646\u062f\u0649\u0646 \u0643\u06d0\u064a\u0649\u0646 \u06be\u06d5\u0642 \u06cb\u06d5 \u0626\u06d0\u0642\u0649\u0645 \u0645\u0649\u0642\u062f\u0627\u0631\u0649 \u06be\u06d0\u0633\u0627\u0628\u0627\u062a\u0642\u0627 \u0643\u0649\u0631\u0645\u0649\u06af\u06d5\u0646 \u0628\u0648\u0644\u0633\u0627 10000 \u063a\u0627 \u062a\u06d0\u0644\u06d0\u0641\u0648\u0646 \u0642\u0649\u0644\u0649\u067e \u0645\u06d5\u0633\u0644\u0649\u06be\u06d5\u062a \u0633\u0648\u0631\u0627\u06ad.");
		
		AgentApp.getInstance().addActivity(UserUseActivity.this);
	}
}
