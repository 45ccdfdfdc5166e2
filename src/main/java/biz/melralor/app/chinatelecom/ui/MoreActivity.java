/*
 * Hosts a three-page ViewPager holding UserUseFragmnet_New, UpdateVersionFragment and
 * PhoneServiceFragment, with three tab buttons kept in step with it. Tab clicks move the pager in
 * onClick, and page changes come back through onPageSelected, which recolours borders, backgrounds
 * and labels so only the selected tab stands out. onCreate wires views and listeners, paints page
 * 0, then builds the fragment list, whose order must match tab indexes 0, 1 and 2. Back is
 * intercepted for a press-twice-to-exit rule, and the activity registers itself with AgentApp.
 */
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
import biz.melralor.app.chinatelecom.fragment.PhoneServiceFragment;
import biz.melralor.app.chinatelecom.fragment.UpdateVersionFragment;
import biz.melralor.app.chinatelecom.fragment.UserUseFragmnet_New;
import biz.melralor.app.chinatelecom.util.AgentApp;
import biz.melralor.app.helper.ColorPalette;
import biz.melralor.app.helper.ToastUtil;
import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多页面
 * 
 */
public class MoreActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {
	private Context context;
	private Resources resources;
	private ViewPager viewPager;
	/**
	 * Position in this list is the pager index each tab maps to; the adapter is built on this same
	 * list.
	 */
	private List<Fragment> fragments=new ArrayList<Fragment>();
	private MyFragmentPageAdapter pagerAdapter;
	/**
	 * Time of the last Back press that showed the exit toast; starting at 0 makes the first press
	 * always show the toast.
	 */
	private long lastBackPressTime = 0;
	private RelativeLayout useTab,updateTab,phoneTab,useBorder,updateBorder,phoneBorder;//导航Tab
	private MelralorBizTextView useLabel,updateLabel,phoneLabel;
		
	private boolean backArmed = true;
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// On the first key-down of Back (repeat count 0), the exit toast is shown and the time is
		// stored; a second press within 2000 ms calls AgentApp onTerminate. For example, presses
		// at 10000 and 11500 differ by 1500, so the second one terminates; a press at 12500 after
		// one at 10000 differs by 2500, so it only shows the toast again and resets the timer.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				long currentTime = System.currentTimeMillis();
				if (currentTime - lastBackPressTime > 2000) {
					ToastUtil.showMessage(getResources().getString(
							R.string.exit_message), this);
					lastBackPressTime = currentTime;
				} else {
					AgentApp.getInstance().onTerminate();
				}
			}
			// All Back events are consumed, including key-up and auto-repeats, so the default Back
			// handling never closes this activity.
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}
	
	/** 导航按钮监听器 */
	@Override
	public void onClick(View v) {
		// Each tab id maps to the pager index of its fragment in the list; when the page actually
		// changes, the pager's listener calls onPageSelected to repaint the tabs.
		switch (v.getId()) {
		case R.id.rl_use:
			viewPager.setCurrentItem(0);
			break;
		case R.id.rl_update:
			viewPager.setCurrentItem(1);
			break;
		case R.id.rl_phone:
			viewPager.setCurrentItem(2);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		context=MoreActivity.this;
		resources=this.getResources();
		
		viewPager = (ViewPager)this.findViewById(R.id.vp_money);
		useTab=(RelativeLayout)this.findViewById(R.id.rl_use);
		updateTab=(RelativeLayout)this.findViewById(R.id.rl_update);
		phoneTab=(RelativeLayout)this.findViewById(R.id.rl_phone);
		useBorder=(RelativeLayout)this.findViewById(R.id.rl_use_border);
		updateBorder=(RelativeLayout)this.findViewById(R.id.rl_update_border);
		phoneBorder=(RelativeLayout)this.findViewById(R.id.rl_phone_border);
		
		useLabel=(MelralorBizTextView)this.findViewById(R.id.tv_use);
		updateLabel=(MelralorBizTextView)this.findViewById(R.id.tv_update);
		phoneLabel=(MelralorBizTextView)this.findViewById(R.id.tv_phone);
		
		useTab.setOnClickListener(this);
		updateTab.setOnClickListener(this);
		phoneTab.setOnClickListener(this);
			
		//声明ViewPager的改变监听器为当前类
		viewPager.setOnPageChangeListener(MoreActivity.this);
		
		useBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorGreen));
		useLabel.setTextColor(Color.parseColor(ColorPalette.colorWhite));
		useTab.setBackgroundColor(Color.parseColor(ColorPalette.colorSlate));
		// Calls the listener directly to paint all three tabs for index 0, because the adapter is
		// not set yet at this point.
		this.onPageSelected(0);
		
		UpdateVersionFragment updateVersionFragment=new UpdateVersionFragment();
		PhoneServiceFragment phoneServiceFragment=new PhoneServiceFragment();
		UserUseFragmnet_New userUseFragmnet=new UserUseFragmnet_New();
		
		// Insertion order gives indexes 0, 1 and 2, matching rl_use, rl_update and rl_phone in
		// onClick and onPageSelected.
		fragments.add(userUseFragmnet);
		
		fragments.add(updateVersionFragment);
		fragments.add(phoneServiceFragment);
		
		// The adapter is attached after the colours are painted, so tab 0 is already highlighted
		// when the first page appears.
		pagerAdapter=new MyFragmentPageAdapter(this.getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		
		// Registers with AgentApp; its onTerminate is what the double Back press calls.
		AgentApp.getInstance().addActivity(MoreActivity.this);
	}
	
	/** ViewPager滑动结束状态回调方法 */
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	/** ViewPager滑动回调方法 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	/** ViewPager选择页面回调方法 */
	@Override
	public void onPageSelected(int selectPage) {
		// Each branch gives one tab a green border, slate background and white text, and the other
		// two a light grey border, pale grey background and black text. Indexes outside 0 to 2
		// change nothing.
		if (selectPage == 0) {
			useBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorGreen));
			updateBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorLightGray));
			phoneBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorLightGray));
			
			useTab.setBackgroundColor(Color.parseColor(ColorPalette.colorSlate));
			updateTab.setBackgroundColor(Color.parseColor(ColorPalette.colorPaleGray));
			phoneTab.setBackgroundColor(Color.parseColor(ColorPalette.colorPaleGray));
			
			useLabel.setTextColor(Color.parseColor(ColorPalette.colorWhite));
			updateLabel.setTextColor(Color.parseColor(ColorPalette.colorBlack));
			phoneLabel.setTextColor(Color.parseColor(ColorPalette.colorBlack));
			
        } else if (selectPage == 1) {
        	useBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorLightGray));
			updateBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorGreen));
			phoneBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorLightGray));
			
			useTab.setBackgroundColor(Color.parseColor(ColorPalette.colorPaleGray));
			updateTab.setBackgroundColor(Color.parseColor(ColorPalette.colorSlate));
			phoneTab.setBackgroundColor(Color.parseColor(ColorPalette.colorPaleGray));
			
			useLabel.setTextColor(Color.parseColor(ColorPalette.colorBlack));
			updateLabel.setTextColor(Color.parseColor(ColorPalette.colorWhite));
			phoneLabel.setTextColor(Color.parseColor(ColorPalette.colorBlack));
        } else if (selectPage == 2) {
        	useBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorLightGray));
			updateBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorLightGray));
			phoneBorder.setBackgroundColor(Color.parseColor(ColorPalette.colorGreen));
			
			useTab.setBackgroundColor(Color.parseColor(ColorPalette.colorPaleGray));
			updateTab.setBackgroundColor(Color.parseColor(ColorPalette.colorPaleGray));
			phoneTab.setBackgroundColor(Color.parseColor(ColorPalette.colorSlate));
			
			useLabel.setTextColor(Color.parseColor(ColorPalette.colorBlack));
			updateLabel.setTextColor(Color.parseColor(ColorPalette.colorBlack));
			phoneLabel.setTextColor(Color.parseColor(ColorPalette.colorWhite));
        } 
	}

}
