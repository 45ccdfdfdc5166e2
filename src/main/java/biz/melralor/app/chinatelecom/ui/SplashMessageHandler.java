/*
 * Turns the automatic-login result codes into a toast and a screen change on the UI thread. Each
 * case shows a fixed message and opens either the main screen or the random-code login screen. It
 * then finishes the splash screen, so back navigation does not return to it.
 */
package biz.melralor.app.chinatelecom.ui;

import android.os.Handler;
import android.os.Message;

import biz.melralor.app.helper.ToastUtil;

final class SplashMessageHandler extends Handler {

    final SplashActivity activity;

    SplashMessageHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String msgtxt;
        switch (msg.what) {

            /**
             * 网络不可用
             */
            case 3:
                msgtxt = "\u062a\u0648\u0631 \u0626\u06c7\u0644\u0649\u0646\u0649\u0634\u0649  \u0646\u0648\u0631\u0645\u0627\u0644 \u0626\u06d5\u0645\u06d5\u0633";
                ToastUtil.showWarning(msgtxt, activity);
                // 显示登录页接口
                SplashActivity.openActivity(activity, LoginByRandomCodeActivity.class);
                activity.finish();
                break;

            /**
             * 自动登录回调信息
             */
            // 登录成功
            case 6:
                msgtxt = "\u0643\u0649\u0631\u0649\u0634 \u0626\u0648\u06ad\u06c7\u0634\u0644\u06c7\u0642 \u0628\u0648\u0644\u062f\u0649";
                ToastUtil.showSuccess(msgtxt, activity);

                // 跳转到主页面
                SplashActivity.openActivity(activity, MainActivity.class);
                activity.finish();
                break;

            // 登录失败
            case 7:
                msgtxt = "\u0643\u0649\u0631\u06d5\u0644\u0645\u0649\u062f\u0649\u060c \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0644\u06af\u06d5\u0646 \u067e\u0627\u0631\u0627\u0645\u06d0\u062a\u0649\u0631 \u062e\u0627\u062a\u0627";
                ToastUtil.showWarning(msgtxt, activity);

                // 显示登录页接口
                SplashActivity.openActivity(activity, LoginByRandomCodeActivity.class);
                activity.finish();
                break;

            // 异常处理
            case 8:
                msgtxt = "\u0643\u0649\u0631\u0649\u0634\u062a\u06d5 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649 ";
                ToastUtil.showWarning(msgtxt, activity);
                // 显示登录页接口
                SplashActivity.openActivity(activity, LoginByRandomCodeActivity.class);
                activity.finish();
                break;
        }
    }
}
