package biz.melralor.app.chinatelecom.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import biz.melralor.app.chinatelecom.adapter.MyFragmentPageAdapter;
import biz.melralor.app.chinatelecom.fragment.RechargeableCardFragment;
import biz.melralor.app.chinatelecom.fragment.TrafficCardFragment;
import biz.melralor.app.chinatelecom.util.AgentApp;
import biz.melralor.app.helper.ColorPalette;
import biz.melralor.app.helper.ToastUtil;
import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的金钱页面，费用充值ViewPager的Tab切换
 */
public class MoneyActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{
	private ViewPager viewPager;
	private MyFragmentPageAdapter pagerAdapter;
	private List<Fragment> fragments=new ArrayList<Fragment>();
	private RelativeLayout rechargeableLayout;
	private RelativeLayout trafficLayout;
	private MelralorBizTextView rechargeableText,trafficText;
	private RelativeLayout rechargeableBorder;
	private RelativeLayout trafficBorder;
	private Context context;
	private Resources resources;
	private long lastBackPressTime = 0;
	private boolean firstShow = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money);
		context=this;
		resources=getResources();
		viewPager=(ViewPager) findViewById(R.id.vp_money);
		rechargeableLayout=(RelativeLayout) findViewById(R.id.rl_rechargeable);
		trafficLayout  =(RelativeLayout) findViewById(R.id.rl_traffic);
		rechargeableBorder =(RelativeLayout) findViewById(R.id.rl_rechargeable_border);
		trafficBorder =(RelativeLayout) findViewById(R.id.rl_traffic_border);
		rechargeableText=(MelralorBizTextView) findViewById(R.id.tv_rechargeable);
		trafficText = (MelralorBizTextView) findViewById(R.id.tv_traffic);
		
		rechargeableLayout.setOnClickListener(this);
		trafficLayout.setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
		rechargeableBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorGreen));		
		rechargeableText.setTextColor(Color.parseColor(ColorPalette.colorWhite));		
		rechargeableLayout.setBackgroundColor(Color.parseColor(ColorPalette.colorSlate));		
		viewPager.setCurrentItem(1);
		//第一次进入时流量充值成为白色字体
		onPageSelected(1);
		RechargeableCardFragment rechargeableCardFragment=new RechargeableCardFragment();
		TrafficCardFragment trafficCardFragment=new TrafficCardFragment();
		fragments.add(trafficCardFragment);
		pagerAdapter =new MyFragmentPageAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		
		/**
		 * 增加至Application管理
		 */
		AgentApp.getInstance().addActivity(this);
	}

	/**
	 * 点击返回两次退出应用
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		boolean flag = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK ) {
			 
            // 双击的时候让应用退出
            if ( event.getAction() == KeyEvent.ACTION_DOWN
                            && event.getRepeatCount() == 0) {

                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastBackPressTime > 2000) {
                    			
                    	ToastUtil.showToast(getResources().getString(R.string.exit_message), MoneyActivity.this);
                            lastBackPressTime = currentTime;
                    } else {
                    	AgentApp.getInstance().onTerminate();//终止程序
                    	
                    }
                       
            }}else{
            	flag = super.dispatchKeyEvent(event);	
            }
		return flag;
	}
	/*
	 * 滑动状态改变时调用
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	/*
	 * 页面滚动时调用
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	

	/*
	 * 新的页面被选中时调用
	 */
	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			
			rechargeableBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorGreen));
			trafficBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorLightGray));
			rechargeableLayout.setBackgroundColor(Color.parseColor(ColorPalette.colorSlate));
			trafficLayout.setBackgroundColor(Color.parseColor(ColorPalette.colorPaleGray));
			rechargeableText.setTextColor(Color.parseColor(ColorPalette.colorWhite));
			trafficText.setTextColor(Color.parseColor(ColorPalette.colorBlack));
		}else if (position == 1) {
				trafficBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorGreen));
				rechargeableBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorLightGray));
				rechargeableLayout.setBackgroundColor(Color.parseColor(ColorPalette.colorPaleGray));
				trafficLayout.setBackgroundColor(Color.parseColor(ColorPalette.colorSlate));
				
				rechargeableText.setTextColor(Color.parseColor(ColorPalette.colorBlack));
				trafficText.setTextColor(Color.parseColor(ColorPalette.colorWhite));
			}
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_rechargeable:
			ToastUtil.showNotice("مەزكۇر ئىقتىدار تېخى ئېچىلمىدى",context);
		case R.id.rl_traffic:
			viewPager.setCurrentItem(1);
			break;

		default:
			break;
		}		
	}

}
