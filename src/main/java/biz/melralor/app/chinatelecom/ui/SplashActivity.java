/*
 * Splash screen. onCreate reads the guide_is_show value and the userInfo preferences into fields,
 * posts message 1 to SplashHandler, and gives LoadingView its six frames before starting it on a
 * LoadingThread. The message is handled only after onCreate returns to the main looper, so every
 * field set in onCreate is in place by then.
 */
package biz.melralor.app.chinatelecom.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import biz.melralor.app.chinatelecom.fragment.LoadingView;
import biz.melralor.app.chinatelecom.util.AgentApp;
import biz.melralor.app_china_telecom.R;

/**
 * 开始引导页面
 * 
 */
public class SplashActivity extends Activity  {
	LoadingView loadingView;
	private SharedPreferences guidePrefs;
	SharedPreferences userPref;
	String guideInfo;
	String parms = "";	
	
	private Handler mHandler = new SplashHandler(this);
	Handler messageHandler = new SplashMessageHandler(this);

	static void openActivity(Activity activity, Class cls) {
		activity.startActivity(new Intent(activity, cls));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		guidePrefs = getSharedPreferences("guide_is_show",
				Context.MODE_PRIVATE);
		guideInfo = guidePrefs.getString("guide_is_show", "");
		userPref = getSharedPreferences("userInfo", Context.MODE_PRIVATE);// 登陆信息
		mHandler.sendEmptyMessage(1);
		// Frames are set before LoadingThread starts, because its run method calls start on this
		// view.
		loadingView = (LoadingView) findViewById(R.id.main_imageview);
		int[] resIds = { R.drawable.loader_frame_1, R.drawable.loader_frame_2,
				R.drawable.loader_frame_3, R.drawable.loader_frame_4,
				R.drawable.loader_frame_5, R.drawable.loader_frame_6 };
		loadingView.setFrames(resIds);
		new LoadingThread(this).start();
		AgentApp.getInstance().addActivity(SplashActivity.this);
	}

	@Override
	protected void onDestroy() {
		// Cleared so the view is no longer held by this activity after destruction.
		loadingView = null;
		super.onDestroy();
	}

	
}
