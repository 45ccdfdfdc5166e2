/*
 * Shows a three-page swipeable introduction with a row of dot indicators, and records through
 * finishGuide that it has been shown. onCreate loads three drawables into a GuideAdapter on the
 * ViewPager, then adds one ImageView dot per adapter page to the indicator row. Because this
 * activity is the pager's listener, onPageSelected highlights the matching dot and hides the row
 * on the page at index 2. finishGuide writes a flag through the editor created in onCreate, so it
 * can only run after onCreate. It then shows a progress dialog and starts an ImsiLoginThread that
 * is given this activity.
 */
package biz.melralor.app.chinatelecom.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import biz.melralor.app.chinatelecom.adapter.GuideAdapter;
import biz.melralor.app.chinatelecom.util.AgentApp;
import biz.melralor.app.helper.DensityUtil;
import biz.melralor.app_china_telecom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页面
 */
public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {
    /**
     * Editor for the "guide_is_show" preferences file; it is created once in onCreate and reused
     * by finishGuide.
     */
    private SharedPreferences.Editor guidePrefsEditor;//引导页
    private ViewPager viewPager;
    private GuideAdapter guideAdapter;
    private LinearLayout indicatorGroup;
    /**
     * Holds one dot per adapter page, indexed by page position, so onPageSelected can set
     * backgrounds by index.
     */
    private ImageView[] indicators;    //小圆点图片的集合
    private ImageView indicatorView;  //单个圆点
    private Context context;

    private SharedPreferences guidePrefs;
    private Resources resources;
    private List<Drawable> guideDrawables = new ArrayList<>();
    String parms = "";
    ProgressDialog progressDialog;

    Handler handler = new GuideHandler(this);
    SharedPreferences userPrefs;
    /**
    * 标记引导页已显示，显示进度框并启动后台线程
    */
    public final void finishGuide() {
        // commit writes synchronously, so the "yes" flag is stored before the login thread below
        // is started.
        guidePrefsEditor.putString("guide_is_show", "yes");
        guidePrefsEditor.commit();
        userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        // The dialog is kept in a field rather than a local, so it stays reachable after this
        // method returns.
        progressDialog=   ProgressDialog.show(context, "", "");
        ImsiLoginThread imsiLoginThread=new ImsiLoginThread( this);
        imsiLoginThread.start();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        resources = this.getResources();
        guidePrefs = getSharedPreferences("guide_is_show", MODE_PRIVATE);
        guidePrefsEditor = guidePrefs.edit();
        setContentView(R.layout.activity_guide);
        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        viewPager.setOnPageChangeListener(this);
        indicatorGroup = (LinearLayout) findViewById(R.id.viewGroup);
        indicatorGroup.setDrawingCacheEnabled(false);

        Drawable guide1Drawable = resources.getDrawable(R.drawable.guide1);
        Drawable guide2Drawable = resources.getDrawable(R.drawable.guide2);
        Drawable guide3Drawable = resources.getDrawable(R.drawable.guide3);
        guideDrawables.add(guide1Drawable);
        guideDrawables.add(guide2Drawable);
        guideDrawables.add(guide3Drawable);

        guideAdapter = new GuideAdapter(GuideActivity.this, guideDrawables);
        viewPager.setAdapter(guideAdapter);
        // Each dot is an 8dp square, converted to pixels for the current screen density.
        int widthPixels = DensityUtil.dpToPx(context, 8f);
        int heightPixels = DensityUtil.dpToPx(context, 8f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPixels, heightPixels);
        int topMargin = DensityUtil.dpToPx(context, 3f);
        int rightMargin = DensityUtil.dpToPx(context, 4f);
        // setMargins takes left, top, right, bottom, so each dot gets 4dp on both sides and 3dp
        // above and below. Two neighbouring dots are therefore 4 + 4 = 8dp apart.
        params.setMargins(rightMargin, topMargin, rightMargin, topMargin);
        // The array is sized from the adapter's count rather than from guideDrawables, so dots and
        // pages match.
        indicators = new ImageView[guideAdapter.getCount()];
        for (int i = 0; i < guideAdapter.getCount(); i++) {   //循环加入底部圆点
            indicatorView = new ImageView(context);
            indicatorView.setLayoutParams(params);
            indicators[i] = indicatorView;
            indicators[i].setTag(i);
            // The first dot starts selected because the pager opens on page 0.
            if (i == 0) {
                indicators[i].setBackgroundResource(R.drawable.xml_page_indicator_s);
            } else {
                indicators[i].setBackgroundResource(R.drawable.xml_page_indicator_n);
            }
            indicatorGroup.addView(indicators[i]);
        }
        AgentApp.getInstance().addActivity(this);
    }

    /**
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        viewPager = null;
        indicatorGroup = null;
        guideDrawables = null;
        indicatorView = null;
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        //position:当前页面，及你点击滑动的页面
        //positionOffset:当前页面偏移的百分比
        //positionOffsetPixels:当前页面偏移的像素位置

    }


    //判断是否是当前item页面
    @Override
    public void onPageSelected(int position) {
        // For example, with three dots and position 1, dot 1 gets the selected background and dots
        // 0 and 2 get the normal one.
        for (int i = 0; i < indicators.length; i++) {
            if (position == i) {
                indicators[i].setBackgroundResource(R.drawable.xml_page_indicator_s);
            } else {
                indicators[i].setBackgroundResource(R.drawable.xml_page_indicator_n);
            }
        }
        Log.d("url","------------"+position);
        // Index 2 is the third and last of the three pages added in onCreate. The dots are hidden
        // there and shown again when the user swipes back to page 0 or 1.
        if(position==2){
            indicatorGroup.setVisibility(View.GONE);
        } else {
            indicatorGroup.setVisibility(View.VISIBLE);
        }
    }


}
