package biz.melralor.app.chinatelecom.ui;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import biz.melralor.app.chinatelecom.update.VersionCheckTask;
import biz.melralor.app.chinatelecom.util.AesCipher;
import biz.melralor.app.chinatelecom.util.AgentApp;
import biz.melralor.app.helper.ToastUtil;
import biz.melralor.app.widget.slidingmenu.SlidingMenu;
import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

import com.ibm.icu.text.Bidi;

/**
 * APP主界面 （非登录界面）
 */
@SuppressLint({"InlinedApi", "NewApi"})
public class MainActivity extends TabActivity implements View.OnClickListener,
TabHost.OnTabChangeListener {
	/**
	 * 定义侧滑Manu
	 */
	private SlidingMenu slidingMenu;

	private TabHost tabHost;// Tab容器
	Resources resources;// 资源管理类
	private Context context;

	private String[] tabTags = { "tab0", "tab1", "tab2", "tab3", "tab4" };// Tab标签
	// Tab各页面标题
	String[] tabTitles;
	private int lastTabIndex;// 记录最后一个Tab索引
	private MelralorBizTextView titleText;

	/** 用户信息区域 */
	private RelativeLayout userInfoLayout;
	/** 登录区域 */
	private RelativeLayout loginLayout;
	/** 消息区域 */
	private RelativeLayout messageLayout;
	/** 随机数刷新区域*/
	private RelativeLayout refreshLayout;
	/** 未登录布局  */
	private LinearLayout notLoginLayout;
	/** 已登录布局 */
	private LinearLayout loggedInLayout;
	/**用户积分区域 */
	private RelativeLayout integralValueLayout;
	
	private MelralorBizTextView phoneNumberText;
	/** 用户头像     */
	private ImageView userFaceImage;
	MelralorBizTextView integralValueText;
	MelralorBizTextView integralTitleText;
	private boolean isLoggedIn;
	
	private ImageView bottomShadowImage;//下阴影
	private ImageView topShadowImage;//上阴影
	SharedPreferences userPrefs;//登录后缓存用户信息
	String newMsg;
	String newNotice;
	String currDate;
	SharedPreferences.Editor prefsEditor;
	String integralValue = "";//用户积分
	private long lastBackPressTime = 0;
	ImageView topMessageImage;
	private String cachedPhone = "";
	/**  消息转发 */
	Handler handler = new MainHandler(MainActivity.this);

	/**
	 * 创建Tab View
	 * @param iconResId  Tab图片
	 * @param title   Tab标题
	 * @return  Tab 视图
	 */
	private View createTabView(final int iconResId, final String title) {
		LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.item_tab, null);
		ImageView icon = (ImageView) view.findViewById(R.id.tab_icon);
		MelralorBizTextView text = (MelralorBizTextView) view
				.findViewById(R.id.tab_title);
		text.setRtlText(title);
		icon.setBackgroundResource(iconResId);
		return view;
	}



	/**
	 * 打开Activity
	 * @param pClass 定义类型
	 */
	private void openActivity(Class<?> pClass) {
		Intent intent = new Intent(MainActivity.this, pClass);
		startActivity(intent);
	}
	
	
	/**
	 *  点击返回两次退出应用
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			// 双击的时候让应用退出
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {

				long currentTime = System.currentTimeMillis();
				if (currentTime - lastBackPressTime > 2000) {

					ToastUtil.showToast(getResources().getString(
							R.string.exit_message), MainActivity.this);
					lastBackPressTime = currentTime;
				} else {
					AgentApp.getInstance().onTerminate();// 终止程序
		
				}

			}
		} else {
			flag = super.dispatchKeyEvent(event);
		}

		return flag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_user_info://用户信息区域
			slidingMenu.toggle();

			break;
		case R.id.rl_message://消息区域
			topMessageImage.setVisibility(View.INVISIBLE);
			openActivity(MessageActivity.class);
			
			break;
		case R.id.rl_login://登录区域
			openActivity(LoginByRandomCodeActivity.class);
			finish();
			
			break;

		case R.id.rl_refresh://随机数刷新区域
			openActivity(LoginByRandomCodeActivity.class);
			finish();
			break;
		default:
			break;
		}

	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		context = this;
		resources = getResources();
		tabTitles = resources.getStringArray(R.array.tab_title);

		/** 侧滑菜单 */
		slidingMenu = new SlidingMenu(this, 1);
		slidingMenu.setMenu(R.layout.slide_right);
		slidingMenu.setMode(1);
		slidingMenu.initTouchMode();
		slidingMenu.initBehindView();
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setBehindOffset(0);
		slidingMenu.setShadowDrawable(R.drawable.slidingmenu_shadow);
		slidingMenu.setShadowWidth(20);
		slidingMenu.setBehindScrollScale(0f);

		userInfoLayout = (RelativeLayout) findViewById(R.id.rl_user_info);
		messageLayout = (RelativeLayout) findViewById(R.id.rl_message);
		loginLayout = (RelativeLayout) findViewById(R.id.rl_login);
		titleText = (MelralorBizTextView) findViewById(R.id.tv_base_title);
		integralValueText = (MelralorBizTextView) findViewById(R.id.tv_integral_value);
		integralTitleText = (MelralorBizTextView) findViewById(R.id.tv_integral_title);
		userFaceImage=(ImageView) findViewById(R.id.iv_user_fase);
		refreshLayout = (RelativeLayout) findViewById(R.id.rl_refresh);
        notLoginLayout=(LinearLayout) findViewById(R.id.ll_not_login);
        loggedInLayout=(LinearLayout) findViewById(R.id.ll_login);
        integralValueLayout =(RelativeLayout) findViewById(R.id.rl_integral_value);
        phoneNumberText = (MelralorBizTextView) findViewById(R.id.tv_phone_number);
        //阴影图片
		bottomShadowImage	=(ImageView) findViewById(R.id.neqsh_bottom);

		topShadowImage	=(ImageView) findViewById(R.id.neqsh_top);
    	bottomShadowImage.setVisibility(View.GONE);
    	topShadowImage.setVisibility(View.GONE);
	
		userInfoLayout.setOnClickListener(this);
		loginLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		refreshLayout.setOnClickListener(this);
		tabHost = getTabHost();
		TabSpec spec;
		Intent intent;

		// tab 0
		intent = new Intent(this, MoreActivity.class);
		spec = tabHost.newTabSpec(tabTags[0])
				.setIndicator(createTabView(R.drawable.more, tabTitles[0]))
				.setContent(intent);
		tabHost.addTab(spec);

		// tab 1
		intent = new Intent(this,SerachActivity.class);
		spec = tabHost
				.newTabSpec(tabTags[1])
				.setIndicator(
						createTabView(R.drawable.search,
								tabTitles[1])).setContent(intent);
		tabHost.addTab(spec);

		// tab 2
		intent = new Intent(this, MoneyActivity.class);
		spec = tabHost
				.newTabSpec(tabTags[2])
				.setIndicator(createTabView(R.drawable.money, tabTitles[2]))
				.setContent(intent);
		tabHost.addTab(spec);

		// tab 3
		intent = new Intent(this, ServiceActivity.class);
		spec = tabHost.newTabSpec(tabTags[3])
				.setIndicator(createTabView(R.drawable.ekim, tabTitles[3]))
				.setContent(intent);
		tabHost.addTab(spec);

		// tab 4
		intent = new Intent(this, HomeActivity.class);
		spec = tabHost
				.newTabSpec(tabTags[4])
				.setIndicator(createTabView(R.drawable.home, tabTitles[4]))
				.setContent(intent);
		tabHost.addTab(spec);

		lastTabIndex = tabHost.getTabWidget().getChildCount() - 1;
		LinearLayout parentLinearlayout = (LinearLayout) tabHost.getTabWidget()
				.getChildAt(lastTabIndex).findViewById(R.id.ll_tab_item);
		parentLinearlayout.setBackgroundColor(resources
				.getColor(R.color.tab_item_s));
		RelativeLayout borderRelativelayout = (RelativeLayout) tabHost
				.getTabWidget().getChildAt(lastTabIndex)
				.findViewById(R.id.tab_item_border);
		borderRelativelayout.setVisibility(View.GONE);

		tabHost.setCurrentTab(1);
		tabHost.setCurrentTab(lastTabIndex);
		tabHost.setOnTabChangedListener(this);
		
		
		/** 如果登录成功，用户就是已登录的状态，已登录的用户的基本资料赋值*/
		if(isLoggedIn){
			notLoginLayout.setVisibility(View.GONE);
			loggedInLayout.setVisibility(View.VISIBLE);
			userFaceImage.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.GONE);
			
			integralValueText.setRtlText(integralValue);
			integralValueLayout.setVisibility(View.VISIBLE);
			
			phoneNumberText.setRtlText(userPrefs.getString("PHONE_NUM",""));

	
			 
		}else{
			notLoginLayout.setVisibility(View.VISIBLE);
			loggedInLayout.setVisibility(View.GONE);
			userFaceImage.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
			integralValueText.setRtlText("");
			integralValueLayout.setVisibility(View.GONE);
			integralTitleText.setRtlText("");
			integralTitleText.setRtlText(resources.getString(R.string.user_integral));
		}
		
     new Bidi("alim", 0);
    	userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
    	    	
		/**
		 * 自动检测更新
		 */
    	
		if(userPrefs.getString("KEY_CODE", null)!=null &&userPrefs.getString("PHONE_NUM", "").length()==11){
			String parms = "";
			
			try {
				String paramsString= "{\"phone_num\":\""+userPrefs.getString("PHONE_NUM","")+"\",\"keyCode\":\""+ userPrefs.getString("KEY_CODE", "") +"\"}";
			
				 parms = AesCipher.encrypt(paramsString);
				
		            String url = "http://203.0.113.10:8083/uygurMobileWebApp/getVersionUpdateInfo.action?parms=";
		            
					VersionCheckTask versionCheckTask = new VersionCheckTask(MainActivity.this, url, parms, false);
			
					versionCheckTask.start();
		         
				
					
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			
	
		
		}
		
       
    	//登录成功
    	if(userPrefs.getString("PHONE_NUM","").length()==11){
    		notLoginLayout.setVisibility(View.GONE);
    		loggedInLayout.setVisibility(View.VISIBLE);
    		userFaceImage.setVisibility(View.VISIBLE);
    		loginLayout.setVisibility(View.GONE);
    		integralValueText.setRtlText(integralValue);
    		integralTitleText.setRtlText(resources.getString(R.string.user_integral)+":"+integralValue);
    		phoneNumberText.setRtlText(userPrefs.getString("PHONE_NUM",""));	
    		new Thread(new UserInfoFetcher(this)).start();
    		
    	}else {
    		notLoginLayout.setVisibility(View.VISIBLE);
    		loggedInLayout.setVisibility(View.GONE);
    		userFaceImage.setVisibility(View.GONE);
    		loginLayout.setVisibility(View.VISIBLE);
    		integralValueText.setRtlText("");
    		integralTitleText.setRtlText(resources.getString(R.string.user_integral));
    	
    	}
    	topMessageImage = (ImageView) findViewById(R.id.top_message_pic1);
    	
       if(userPrefs.getString("IS_NEWNOTICE", "").contains("1")
    		   ||userPrefs.getString("IS_NEWMSG", "").contains("1")
    		   ){

    	   topMessageImage.setVisibility(View.VISIBLE);
       }
       
       /**
        * 增加至Application管理
        */
       AgentApp.getInstance().addActivity(this);
	}
	



	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	/**
	 * 当Tab切换时被调用
	 */
	@Override
	public void onTabChanged(String tabId) {
		// 改变图标样式
		for (int i = 0; i < tabTags.length; i++) {
			LinearLayout parentLinearlayout = (LinearLayout) tabHost
					.getTabWidget().getChildAt(i)
					.findViewById(R.id.ll_tab_item);
			parentLinearlayout.setBackgroundColor(resources
					.getColor(R.color.tab_item_s));

			if (tabId.equals(tabTags[i])) {
				parentLinearlayout.setBackgroundColor(resources
						.getColor(R.color.tab_item_s));
				if (i == tabTitles.length - 1) {
					titleText.setRtlText(resources
							.getString(R.string.china_telecom));
				} else {
					titleText.setRtlText(tabTitles[i]);
				}
			} else {
				parentLinearlayout.setBackgroundColor(resources
						.getColor(R.color.tab_item_n));
			}
		// 对阴影进行隐藏与显示
			if(tabId.equals(tabTags[4])||tabId.equals(tabTags[3])){
			bottomShadowImage.setVisibility(View.GONE);
			topShadowImage.setVisibility(View.GONE);
			}else if(tabId.equals(tabTags[1])){

				bottomShadowImage.setVisibility(View.VISIBLE);
				topShadowImage.setVisibility(View.VISIBLE);
			}else {
				bottomShadowImage.setVisibility(View.VISIBLE);
				topShadowImage.setVisibility(View.GONE);	
						
			}
			 
		}
	}

}
