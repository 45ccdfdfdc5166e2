package biz.melralor.app.chinatelecom.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import biz.melralor.app.chinatelecom.adapter.MyFragmentPageAdapter;
import biz.melralor.app.chinatelecom.fragment.MessageAnnouncementFragment;
import biz.melralor.app.chinatelecom.fragment.MessageNewsFragment;
import biz.melralor.app.chinatelecom.util.AgentApp;
import biz.melralor.app.helper.ColorPalette;
import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MessageActivity extends FragmentActivity   implements ViewPager.OnPageChangeListener,View.OnClickListener{
	private ViewPager viewPager;
	private MyFragmentPageAdapter pagerAdapter;
	private List<Fragment> fragments=new ArrayList<Fragment>();
	private RelativeLayout rechargeableLayout;
	private RelativeLayout trafficLayout;
	private MelralorBizTextView rechargeableText,trafficText;
	private RelativeLayout rechargeableBorder;
	private RelativeLayout trafficBorder;
	private MelralorBizTextView titleText;
	private RelativeLayout backLayout;
	private Context context;
	private Resources resources;
private SharedPreferences.Editor prefsEditor;
private SharedPreferences userPrefs;
private RelativeLayout newsPoint;
private RelativeLayout noticePoint;
private Drawable newsSelectedIcon,newsNormalIcon,noticeSelectedIcon,noticeNormalIcon;
private ImageView noticeIcon,newsIcon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		context=this;
		resources=getResources();
		newsSelectedIcon = resources.getDrawable(R.drawable.news_n);	
		newsNormalIcon = resources.getDrawable(R.drawable.news_s);
		noticeNormalIcon = resources.getDrawable(R.drawable.notice_n);	
		noticeSelectedIcon = resources.getDrawable(R.drawable.notice_s);
		
		viewPager=(ViewPager) findViewById(R.id.vp_message);
		rechargeableLayout=(RelativeLayout) findViewById(R.id.rl_rechargeable);
		trafficLayout  =(RelativeLayout) findViewById(R.id.rl_traffic);
		rechargeableBorder =(RelativeLayout) findViewById(R.id.rl_rechargeable_border);
		trafficBorder =(RelativeLayout) findViewById(R.id.rl_traffic_border);
		titleText =(MelralorBizTextView) findViewById(R.id.tv_base_title);
		backLayout =(RelativeLayout) findViewById(R.id.rl_back);
		
		/** 通知消息图标,消息图标 */
		noticeIcon=(ImageView) findViewById(R.id.iv_notice_icon);
		newsIcon=(ImageView) findViewById(R.id.iv_news_icon);
		
		titleText.setRtlText(resources.getString(R.string.nessagme_center));
		
		backLayout.setOnClickListener(this);
		rechargeableText=(MelralorBizTextView) findViewById(R.id.tv_rechargeable);
		trafficText = (MelralorBizTextView) findViewById(R.id.tv_traffic);
		
		rechargeableLayout.setOnClickListener(this);
		trafficLayout.setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
		rechargeableBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorGreen));		
		rechargeableText.setTextColor(Color.parseColor(ColorPalette.colorWhite));		
		rechargeableLayout.setBackgroundColor(Color.parseColor(ColorPalette.colorSlate));		
		viewPager.setCurrentItem(0);
		onPageSelected(0);
		
		MessageAnnouncementFragment fragment=new MessageAnnouncementFragment();
		MessageNewsFragment fragment1=new MessageNewsFragment();
		fragments.add(fragment);
		fragments.add(fragment1);
		pagerAdapter =new MyFragmentPageAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
    	userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
    	
      	newsPoint=(RelativeLayout) findViewById(R.id.iv_news_point);
      	noticePoint=(RelativeLayout) findViewById(R.id.iv_notice_point);
    	
       if(userPrefs.getString("IS_NEWNOTICE", "").contains("1")){

    	   noticePoint.setVisibility(View.VISIBLE);
       }
       if(userPrefs.getString("IS_NEWMSG", "").contains("1")){

    	   newsPoint.setVisibility(View.VISIBLE);
       }
       
		/**
		 * 增加至Application管理
		 */
		AgentApp.getInstance().addActivity(this);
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
			noticeIcon.setBackgroundDrawable(noticeSelectedIcon);
			newsIcon.setBackgroundDrawable(newsSelectedIcon);
			rechargeableBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorGreen));
			trafficBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorLightGray));
			rechargeableLayout.setBackgroundColor(Color.parseColor(ColorPalette.colorSlate));
			trafficLayout.setBackgroundColor(Color.parseColor(ColorPalette.colorPaleGray));
			rechargeableText.setTextColor(Color.parseColor(ColorPalette.colorWhite));
			trafficText.setTextColor(Color.parseColor(ColorPalette.colorBlack));
		}else if (position == 1) {
			   noticeIcon.setBackgroundDrawable(noticeNormalIcon);	
				newsIcon.setBackgroundDrawable(newsNormalIcon);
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
			userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
			prefsEditor = userPrefs.edit();
			prefsEditor.putString("IS_NEWNOTICE", "0");
			prefsEditor.commit();
			noticePoint.setVisibility(View.INVISIBLE);
			viewPager.setCurrentItem(0);
			break;
		case R.id.rl_traffic:
			
			userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
			prefsEditor = userPrefs.edit();
			prefsEditor.putString("IS_NEWMSG", "0");
			prefsEditor.commit();
			newsPoint.setVisibility(View.INVISIBLE);
			viewPager.setCurrentItem(1);
			
			break;

		case R.id.rl_back:
			finish();
		default:
			break;
		}		
	}
}
