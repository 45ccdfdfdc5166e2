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
	private RelativeLayout noticeLayout;
	private RelativeLayout newsLayout;
	private MelralorBizTextView noticeText,newsText;
	private RelativeLayout noticeBorder;
	private RelativeLayout newsBorder;
	private MelralorBizTextView titleText;
	private RelativeLayout backLayout;
	private Context context;
	private Resources resources;
private SharedPreferences.Editor prefsEditor;
private SharedPreferences userPrefs;
private RelativeLayout newsPoint;
private RelativeLayout noticePoint;
private Drawable newsNormalIcon,newsSelectedIcon,noticeSelectedIcon,noticeNormalIcon;
private ImageView noticeIcon,newsIcon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		context=this;
		resources=getResources();
		newsNormalIcon = resources.getDrawable(R.drawable.news_n);	
		newsSelectedIcon = resources.getDrawable(R.drawable.news_s);
		noticeNormalIcon = resources.getDrawable(R.drawable.notice_n);	
		noticeSelectedIcon = resources.getDrawable(R.drawable.notice_s);
		
		viewPager=(ViewPager) findViewById(R.id.vp_message);
		noticeLayout=(RelativeLayout) findViewById(R.id.rl_rechargeable);
		newsLayout  =(RelativeLayout) findViewById(R.id.rl_traffic);
		noticeBorder =(RelativeLayout) findViewById(R.id.rl_rechargeable_border);
		newsBorder =(RelativeLayout) findViewById(R.id.rl_traffic_border);
		titleText =(MelralorBizTextView) findViewById(R.id.tv_base_title);
		backLayout =(RelativeLayout) findViewById(R.id.rl_back);
		
		/** 通知消息图标,消息图标 */
		noticeIcon=(ImageView) findViewById(R.id.iv_notice_icon);
		newsIcon=(ImageView) findViewById(R.id.iv_news_icon);
		
		titleText.setRtlText(resources.getString(R.string.nessagme_center));
		
		backLayout.setOnClickListener(this);
		noticeText=(MelralorBizTextView) findViewById(R.id.tv_rechargeable);
		newsText = (MelralorBizTextView) findViewById(R.id.tv_traffic);
		
		noticeLayout.setOnClickListener(this);
		newsLayout.setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
		noticeBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorGreen));		
		noticeText.setTextColor(Color.parseColor(ColorPalette.colorWhite));		
		noticeLayout.setBackgroundColor(Color.parseColor(ColorPalette.colorSlate));		
		viewPager.setCurrentItem(0);
		onPageSelected(0);
		
		MessageAnnouncementFragment noticeFragment=new MessageAnnouncementFragment();
		MessageNewsFragment newsFragment=new MessageNewsFragment();
		fragments.add(noticeFragment);
		fragments.add(newsFragment);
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
			newsIcon.setBackgroundDrawable(newsNormalIcon);
			noticeBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorGreen));
			newsBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorLightGray));
			noticeLayout.setBackgroundColor(Color.parseColor(ColorPalette.colorSlate));
			newsLayout.setBackgroundColor(Color.parseColor(ColorPalette.colorPaleGray));
			noticeText.setTextColor(Color.parseColor(ColorPalette.colorWhite));
			newsText.setTextColor(Color.parseColor(ColorPalette.colorBlack));
		}else if (position == 1) {
			   noticeIcon.setBackgroundDrawable(noticeNormalIcon);	
				newsIcon.setBackgroundDrawable(newsSelectedIcon);
				newsBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorGreen));
				noticeBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorLightGray));
				noticeLayout.setBackgroundColor(Color.parseColor(ColorPalette.colorPaleGray));
				newsLayout.setBackgroundColor(Color.parseColor(ColorPalette.colorSlate));
				
				noticeText.setTextColor(Color.parseColor(ColorPalette.colorBlack));
				newsText.setTextColor(Color.parseColor(ColorPalette.colorWhite));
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
