/*
 * Decides where the splash screen goes next. If no guide info is stored, it opens the guide
 * screen. Otherwise it starts the automatic login on a background thread.
 */
package biz.melralor.app.chinatelecom.ui;

import android.os.Handler;
import android.os.Message;


import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class SplashHandler extends Handler {

    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            // 自动登录
            case 1:
                // When the guide screen opens, there is no break, so control falls into default
                // and finishes the splash screen. The login branch breaks instead, so the splash
                // screen stays open until the login result arrives.
                if (activity.guideInfo.equals("")) {
                    // 跳转到指导页面
                    SplashActivity.openActivity(activity, GuideActivity.class);
                } else {
                    // exec auto login request 执行自动登录
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.submit(new SplashLoginRunnable(this));
                    // Shutdown lets the one submitted task run to completion while refusing any
                    // new work, so the thread ends after the login.
                    executor.shutdown();
                    break;
                }

            default:
                activity.finish();
                break;
        }
    }
}
