/*
 * Home screen inside a parent MainActivity's tab host. It shows the stored phone number, six tap
 * targets each with a badge layout, and an auto-advancing image slider with dot indicators.
 * onCreate reads the "userInfo" preferences and shows a badge for each |n| token found in
 * IS_NEWMODEL. When KEY_CODE exists and PHONE_NUM has 11 characters, it runs BalanceFetcher,
 * RealTimeFetcher and NewModelFetcher on a two-thread pool. The slider starts with three local
 * drawables, an AdLoadTask is started, and a Timer runs HomeTimerTask immediately and then every
 * slideIntervalMillis. The static helpers addSliderPage and advanceSlider work on the activity's
 * sliderData, currentPage and imageLoader fields. Tapping a target removes its token from
 * IS_NEWMODEL, hides its badge, then opens an activity or switches the parent tab.
 */
package biz.melralor.app.chinatelecom.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import biz.melralor.app.chinatelecom.adapter.SliderAdapter;
import biz.melralor.app.chinatelecom.entity.SliderDataEntity;
import biz.melralor.app.chinatelecom.entity.SliderPicDataEntity;
import biz.melralor.app.chinatelecom.image.ImageLoader;
import biz.melralor.app.chinatelecom.ui.serach.SerachBillActivity;
import biz.melralor.app.chinatelecom.ui.serach.SerachExpenseActivity;
import biz.melralor.app.chinatelecom.ui.serach.SerachRechargeServiceActivity;
import biz.melralor.app.chinatelecom.ui.serach.SerachTrafficActivity1;
import biz.melralor.app.chinatelecom.util.AgentApp;
import biz.melralor.app.helper.DensityUtil;
import biz.melralor.app.helper.ToastUtil;
import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private MelralorBizTextView phoneNumberView;
    MelralorBizTextView realTimeFeeView;
    MelralorBizTextView balanceView;
    SharedPreferences userPrefs;
    SharedPreferences.Editor prefsEditor;
    private SliderAdapter sliderAdapter;
    private RelativeLayout rechargeServiceLayout;
    private RelativeLayout billLayout;
    private RelativeLayout expenseLayout;
    private RelativeLayout distributionRecordsLayout;
    private RelativeLayout moneyLayout;
    private RelativeLayout trafficLayout;
    ViewPager sliderPager;
    private LinearLayout indicatorGroup;
    private ImageView indicatorView;
    private ImageView[] indicators;
    RelativeLayout newLayout1;
    RelativeLayout newLayout2;
    RelativeLayout newLayout3;
    RelativeLayout newLayout4;
    RelativeLayout newLayout5;
    RelativeLayout newLayout6;
    private AdLoadTask loadTask;
    String newModel;
    String currDate;

    List<SliderDataEntity> sliderData = new ArrayList<>();
    List<SliderPicDataEntity> sliderPicData = new ArrayList<>();
    /**
     * Period in milliseconds for the slider Timer scheduled in onCreate; the initial delay there
     * is 0.
     */
    private int slideIntervalMillis = 3000;
    /**
     * There is one Timer per activity, and onDestroy cancels it; a cancelled Timer cannot schedule
     * new tasks.
     */
    private Timer timer = new Timer();
    /**
     * Page index that advanceSlider moves forward and wraps. The page switch itself is applied on
     * the UI thread by SliderSwitcher.
     */
    int currentPage = 0;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * exit toast.
     */
    private long lastBackPressTime = 0;
    private boolean backPending = true;
    String parms = "";
    String balance = "";
    String realTimeFee = "";
    /**
     * Used by addSliderPage; loadDrawable either returns a drawable at once or returns null and is
     * handed a callback.
     */
    ImageLoader imageLoader = new ImageLoader();

    private Handler sliderHandler = new HomeExitHandler(this);
    Handler dataHandler = new HomeUpdateHandler(this);

    /**
     * 滑动图片
     */
    final void setupSlider() {
        // Called from onCreate after the three default entries are added. It must run before the
        // dot loop, which sizes the indicators from this adapter's count.
        sliderAdapter = new SliderAdapter(activityContext, sliderData);
        sliderPager.setAdapter(sliderAdapter);
    }

    /**
     * 选中底部
     *
     * @param id
     */
    private void selectTab(int id) {
        ((MainActivity) getParent()).getTabHost().setCurrentTab(id);
    }

    /**
     * 轮播到下一页，到末尾后回到第一页
     */
    static void advanceSlider(HomeActivity activity) {
        // currentPage goes up while it is below the pager's child view count and is reset to 0
        // otherwise.
        if (activity.currentPage < activity.sliderPager.getChildCount()) {
            activity.currentPage++;
        } else {
            activity.currentPage = 0;
        }
        // The pager may only be changed on the UI thread, so the switch is posted there rather
        // than done on the calling thread.
        activity.runOnUiThread(new SliderSwitcher(activity));
    }

    /**
     * 加载轮播图片，返回的图片不为空时直接设置
     */
    static void addSliderPage(HomeActivity activity, String imageUrl, int position, String url, String title) {
        // The callback receives the same position, url and title, so it can fill the same
        // sliderData entry if the image is not available right away.
        Drawable drawable = activity.imageLoader.loadDrawable(imageUrl, new SliderImageCallback(activity, position, url, title));
        // Only a drawable returned immediately updates the entry here. position must be a valid
        // index into sliderData, or List.get throws.
        if (drawable != null) {
            activity.sliderData.get(position).setDrawable(drawable);
            activity.sliderData.get(position).setUrl(url);
            activity.sliderData.get(position).setTitle(title);
        }
    }

    /**
     * Starts the given activity class with an explicit intent and no extras.
     */
    private void launchActivity(Class launchClass) {
        Intent launchIntent = new Intent(this, launchClass);
        startActivity(launchIntent);
    }

    /**
     * 打开轮播图详情页
     *
     * @param sliderItem
     */
    public final void onSliderClicked(SliderDataEntity sliderItem) {
        // Passes the item's url and title as the "url" and "title" extras; the default entries
        // built in onCreate carry an empty url.
        Intent sliderIntent = new Intent(this, ShowSliderActivity.class);
        sliderIntent.putExtra("url", sliderItem.getUrl());
        sliderIntent.putExtra("title", sliderItem.getTitle());
        startActivity(sliderIntent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is always consumed (true is returned for both its down and up events), so
        // the default back handling never runs. Other keys go to the superclass.
        boolean terminateActivity = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            terminateActivity = true;
            // Only the first ACTION_DOWN of a press counts; key repeats from holding and the
            // ACTION_UP are consumed but ignored.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                // Example: a press at t=10,000 ms shows the toast and records the time. A second
                // press at 11,500 gives 1,500, which is not above 2000, so the app terminates. A
                // second press at 12,500 instead gives 2,500 and shows the toast again.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtil.showToast(getResources().getString(R.string.exit_message), this);
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    AgentApp.getInstance().onTerminate();
                }
            }
        } else {
            terminateActivity = super.dispatchKeyEvent(event);
        }
        return terminateActivity;
    }

    /**
     * 绑定事件，核对状态
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Every case uses the same order: remove the tab's token from IS_NEWMODEL, commit, hide
        // its badge, then navigate. Because the commit happens first, the next onCreate that reads
        // IS_NEWMODEL no longer shows the badge.
        switch (view.getId()) {
            //添加点击事件，将点击事件删除更新标记符
            case R.id.rl_serach_bill:
                prefsEditor = userPrefs.edit();
                // replace removes every occurrence of the token. For example, "|1||5|" becomes
                // "|1|". An absent key reads as an empty string and stays empty.
                prefsEditor.putString("IS_NEWMODEL", userPrefs.getString("IS_NEWMODEL", "").replace("|5|", ""));
                prefsEditor.commit();
                newLayout5.setVisibility(View.INVISIBLE);
                launchActivity(SerachBillActivity.class);
                break;
            case R.id.rl_serach_expense:
                prefsEditor = userPrefs.edit();
                prefsEditor.putString("IS_NEWMODEL", userPrefs.getString("IS_NEWMODEL", "").replace("|1|", ""));
                prefsEditor.commit();
                newLayout1.setVisibility(View.INVISIBLE);
                launchActivity(SerachExpenseActivity.class);
                break;
            case R.id.rl_money:
                prefsEditor = userPrefs.edit();
                prefsEditor.putString("IS_NEWMODEL", userPrefs.getString("IS_NEWMODEL", "").replace("|3|", ""));
                prefsEditor.commit();
                newLayout3.setVisibility(View.INVISIBLE);
                // This target and the traffic one switch the parent's tab (indexes 2 and 3)
                // instead of starting a new activity.
                selectTab(2);
                break;
            case R.id.rl_traffic:
                prefsEditor = userPrefs.edit();
                prefsEditor.putString("IS_NEWMODEL", userPrefs.getString("IS_NEWMODEL", "").replace("|2|", ""));
                prefsEditor.commit();
                newLayout2.setVisibility(View.INVISIBLE);
                selectTab(3);
                break;
            case R.id.rl_recharge_service:
                prefsEditor = userPrefs.edit();
                prefsEditor.putString("IS_NEWMODEL", userPrefs.getString("IS_NEWMODEL", "").replace("|4|", ""));
                prefsEditor.commit();
                newLayout4.setVisibility(View.INVISIBLE);
                launchActivity(SerachRechargeServiceActivity.class);
                break;
            // Token 8 belongs to this target and to newLayout6, unlike the others, where the token
            // number matches the layout number.
            case R.id.rl_distribution_records:
                prefsEditor = userPrefs.edit();
                prefsEditor.putString("IS_NEWMODEL", userPrefs.getString("IS_NEWMODEL", "").replace("|8|", ""));
                prefsEditor.commit();
                newLayout6.setVisibility(View.INVISIBLE);
                launchActivity(SerachTrafficActivity1.class);
                break;
        }
    }

    /**
     * 创建首页
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        sliderPager = (ViewPager) findViewById(R.id.vp_slider);
        sliderPager.setOnPageChangeListener(this);
        indicatorGroup = (LinearLayout) findViewById(R.id.viewGroup);
        billLayout = (RelativeLayout) findViewById(R.id.rl_serach_bill);
        expenseLayout = (RelativeLayout) findViewById(R.id.rl_serach_expense);
        rechargeServiceLayout = (RelativeLayout) findViewById(R.id.rl_recharge_service);
        distributionRecordsLayout = (RelativeLayout) findViewById(R.id.rl_distribution_records);
        moneyLayout = (RelativeLayout) findViewById(R.id.rl_money);
        trafficLayout = (RelativeLayout) findViewById(R.id.rl_traffic);
        //绑定事件
        rechargeServiceLayout.setOnClickListener(this);
        distributionRecordsLayout.setOnClickListener(this);
        expenseLayout.setOnClickListener(this);
        billLayout.setOnClickListener(this);
        moneyLayout.setOnClickListener(this);
        trafficLayout.setOnClickListener(this);
        //电话号码
        phoneNumberView = (MelralorBizTextView) findViewById(R.id.tv_phone_number);
        realTimeFeeView = (MelralorBizTextView) findViewById(R.id.tv_center);
        balanceView = (MelralorBizTextView) findViewById(R.id.tv_left01);

        newLayout1 = (RelativeLayout) findViewById(R.id.home_new1);
        newLayout2 = (RelativeLayout) findViewById(R.id.home_new2);
        newLayout3 = (RelativeLayout) findViewById(R.id.home_new3);
        newLayout4 = (RelativeLayout) findViewById(R.id.home_new4);
        newLayout5 = (RelativeLayout) findViewById(R.id.home_new5);
        newLayout6 = (RelativeLayout) findViewById(R.id.home_new6);
        userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        // The number is shown only when it is exactly 11 characters long; otherwise the view gets
        // empty text.
        if (userPrefs.getString("PHONE_NUM", "").length() == 11) {
            phoneNumberView.setRtlText(userPrefs.getString("PHONE_NUM", ""));
        } else {
            phoneNumberView.setRtlText("");
        }

        // This block only turns badges on. Badges whose token is absent keep whatever visibility
        // the layout gives them.
        String newState = userPrefs.getString("IS_NEWMODEL", "");
        if (newState.contains("|1|")) {
            newLayout1.setVisibility(View.VISIBLE);
        }
        if (newState.contains("|2|")) {
            newLayout2.setVisibility(View.VISIBLE);
        }
        if (newState.contains("|3|")) {
            newLayout3.setVisibility(View.VISIBLE);
        }
        if (newState.contains("|4|")) {
            newLayout4.setVisibility(View.VISIBLE);
        }
        if (newState.contains("|5|")) {
            newLayout5.setVisibility(View.VISIBLE);
        }
        if (newState.contains("|8|")) {
            newLayout6.setVisibility(View.VISIBLE);
        }

        // The fetchers are started only when a KEY_CODE is stored and the stored number has 11
        // characters. A fresh pool is created on each onCreate.
        if (userPrefs.getString("KEY_CODE", null) != null && userPrefs.getString("PHONE_NUM", "").length() == 11) {
            // The fetchers run in parallel on a pool of two threads. shutdown lets them finish
            // but accepts no further work.
            ExecutorService pooledExecutor = Executors.newFixedThreadPool(2);
            BalanceFetcher currentBalance = new BalanceFetcher(this);
            pooledExecutor.submit(currentBalance);
            RealTimeFetcher realTimeBalance = new RealTimeFetcher(this);
            pooledExecutor.submit(realTimeBalance);
            pooledExecutor.submit(new NewModelFetcher(this));
            pooledExecutor.shutdown();
        }
        Drawable ad1 = resources.getDrawable(R.drawable.ad1);
        Drawable ad2 = resources.getDrawable(R.drawable.ad3);
        Drawable ad3 = resources.getDrawable(R.drawable.ad4);
        // Three default entries with empty urls and the same fixed title let the slider show local
        // images straight away.
        SliderDataEntity slider1 = new SliderDataEntity();
        slider1.setDrawable(ad1);
        slider1.setUrl("");
        slider1.setTitle("ئېلان");
        sliderData.add(slider1);
        SliderDataEntity slider2 = new SliderDataEntity();
        slider2.setDrawable(ad2);
        slider2.setUrl("");
        slider2.setTitle("ئېلان");
        sliderData.add(slider2);
        SliderDataEntity slider3 = new SliderDataEntity();
        slider3.setDrawable(ad3);
        slider3.setUrl("");
        slider3.setTitle("ئېلان");
        sliderData.add(slider3);
        setupSlider();

        // The task is kept in a field so onDestroy can cancel it if it has not finished.
        loadTask = new AdLoadTask(this);
        loadTask.execute();
        //底部指针标志
        int widthPixels = DensityUtil.dpToPx(activityContext, 8);
        int heightPixels = DensityUtil.dpToPx(activityContext, 8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPixels, heightPixels);
        int topMargin = DensityUtil.dpToPx(activityContext, 3);
        int rightMargin = DensityUtil.dpToPx(activityContext, 4);
        // The dots use the same geometry as the guide screen: 8dp squares, 4dp left and right
        // margins, 3dp top and bottom.
        params.setMargins(rightMargin, topMargin, rightMargin, topMargin);
        // The dots are created once, from the adapter's count at this point, and onPageSelected
        // only updates these dots.
        indicators = new ImageView[sliderAdapter.getCount()];
        for (int k = 0; k < sliderAdapter.getCount(); k++) {
            indicatorView = new ImageView(activityContext);
            indicatorView.setLayoutParams(params);
            indicators[k] = indicatorView;
            indicators[k].setTag(k);
            if (k == 0) {
                indicators[k].setBackgroundResource(R.drawable.xml_page_indicator_s);
            } else {
                indicators[k].setBackgroundResource(R.drawable.xml_page_indicator_n);
            }
            indicatorGroup.addView(indicators[k]);
        }
        HomeTimerTask timerTask = new HomeTimerTask(this);
        // A delay of 0 makes the first run immediate, and later runs follow every 3000 ms.
        timer.schedule(timerTask, 0, slideIntervalMillis);
        AgentApp.getInstance().addActivity(this);
    }

    /**
     * 销毁数据
     */
    @Override
    protected void onDestroy() {
        sliderAdapter = null;
        sliderData = null;
        sliderPicData = null;
        // cancel stops future Timer runs but does not interrupt a run already in progress.
        timer.cancel();
        indicatorGroup = null;
        indicatorView = null;
        if (loadTask != null) {
            // cancel(true) is called only while the task is pending or running; true lets its
            // running thread be interrupted.
            if (loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                loadTask.cancel(true);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //position:当前页面，及你点击滑动的页面
        //positionOffset:当前页面偏移的百分比
        //positionOffsetPixels:当前页面偏移的像素位置
    }

    //判断是否是当前item页面
    @Override
    public void onPageSelected(int position) {
        // The dot whose index equals the selected page gets the selected background, and every
        // other dot gets the normal one.
        for (int i = 0; i < indicators.length; i++) {
            if (position == i) {
                indicators[i].setBackgroundResource(R.drawable.xml_page_indicator_s);
            } else {
                indicators[i].setBackgroundResource(R.drawable.xml_page_indicator_n);
            }
        }
    }
}
