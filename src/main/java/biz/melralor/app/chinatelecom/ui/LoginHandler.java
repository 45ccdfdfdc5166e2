/*
 * Shows the outcome of the login screen's background work on the handler's thread. Every message
 * first dismisses the progress dialog if there is one, then maps its code to a toast. Codes 1 and
 * 6 show success toasts and codes 0, 2, 3, 4, 5, 7, 8 and 9 show error toasts. SendSmsThread sends
 * 0, 1, 2 or 3; SmsLoginThread sends 3, 6, 7 or 8. Code 6 also opens MainActivity and closes the
 * login screen.
 */
package biz.melralor.app.chinatelecom.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import biz.melralor.app.helper.ToastUtil;

final class LoginHandler extends Handler {

    LoginHandler(LoginByRandomCodeActivity activity) {
        this.activity = activity;
    }
    final LoginByRandomCodeActivity activity;

    @Override
    public final void handleMessage(Message msg) {
        // The dialog is dismissed for every message, including codes with no case, so any reply
        // ends the waiting indicator.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        switch (msg.what) {
            case 0:
                ToastUtil.showError("\u0645\u06c7\u0644\u0627\u0632\u0645\u06d0\u062a\u0649\u0631\u062f\u0627 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649\u060c \u0642\u0649\u0633\u0642\u0627 \u0626\u06c7\u0686\u06c7\u0631 \u0626\u06d5\u06cb\u06d5\u062a\u0649\u0644\u0645\u0649\u062f\u0649", this.activity.activityContext);
                break;
            case 1:
                ToastUtil.showSuccess("\u0642\u0649\u0633\u0642\u0627 \u0626\u06c7\u0686\u06c7\u0631 \u0626\u06d5\u06cb\u06d5\u062a\u0649\u0634 \u0626\u0648\u06ad\u06c7\u0634\u0644\u06c7\u0642 \u0628\u0648\u0644\u062f\u0649", this.activity.activityContext);
                break;
            case 2:
                ToastUtil.showError("\u0642\u0649\u0633\u0642\u0627 \u0626\u06c7\u0686\u06c7\u0631 \u0626\u06d5\u06cb\u06d5\u062a\u0649\u0634 \u0626\u0648\u06ad\u06c7\u0634\u0644\u06c7\u0642 \u0628\u0648\u0644\u0645\u0649\u062f\u0649\u060c \u0633\u06d5\u0644 \u062a\u06c7\u0631\u06c7\u067e \u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u067e \u0628\u06d0\u0642\u0649\u06ad", this.activity.activityContext);
                break;
            //网络异常
            case 3:
                ToastUtil.showError("\u062a\u0648\u0631 \u0626\u06c7\u0644\u0649\u0646\u0649\u0634\u0649  \u0646\u0648\u0631\u0645\u0627\u0644 \u0626\u06d5\u0645\u06d5\u0633", this.activity.activityContext);
                break;
            case 4:
                ToastUtil.showError("\u064a\u0627\u0646\u0641\u0648\u0646 \u0646\u0648\u0645\u06c7\u0631\u0649 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0644\u0645\u0649\u06af\u06d5\u0646 \u064a\u0627\u0643\u0649 \u062e\u0627\u062a\u0627 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0644\u06af\u06d5\u0646 \u060c \u0642\u0627\u064a\u062a\u0627 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u06ad", this.activity.activityContext);
                break;
            case 5:
                ToastUtil.showError("\u064a\u0627\u0646\u0641\u0648\u0646 \u0646\u0648\u0645\u06c7\u0631\u0649 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0644\u0645\u0649\u06af\u06d5\u0646 \u060c \u062e\u0627\u062a\u0627 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0644\u06af\u06d5\u0646  \u064a\u0627\u0643\u0649 \u067e\u0627\u0631\u0648\u0644 \u0643\u0649\u0631\u06af\u06c8\u0632\u0644\u0649\u0645\u06af\u06d5\u0646\u060c \u0642\u0627\u064a\u062a\u0627 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u06ad", this.activity.activityContext);
                break;
            // 登陆成功
            case 6:
                ToastUtil.showSuccess("\u0643\u0649\u0631\u0649\u0634 \u0626\u0648\u06ad\u06c7\u0634\u0644\u06c7\u0642 \u0628\u0648\u0644\u062f\u0649", this.activity.activityContext);
                // MainActivity is started before finish, so the login screen leaves the back stack
                // and Back does not return to it.
                Intent intent = new Intent(this.activity, MainActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                break;
            // 用户名或密码错误
            case 7:
                ToastUtil.showError("\u0643\u0649\u0631\u06d5\u0644\u0645\u0649\u062f\u0649\u060c \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0644\u06af\u06d5\u0646 \u067e\u0627\u0631\u0627\u0645\u06d0\u062a\u0649\u0631 \u062e\u0627\u062a\u0627", this.activity.activityContext);
                break;
            case 8:
                ToastUtil.showError("\u0643\u0649\u0631\u0649\u0634\u062a\u06d5 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649 ", this.activity.activityContext);
                break;
            case 9:
                ToastUtil.showError("\u062a\u06d0\u0644\u06d0\u06af\u0631\u0627\u0641 \u0626\u0627\u0628\u06c7\u0646\u0649\u062a\u0649 \u0628\u0648\u0644\u0645\u0649\u0633\u0649\u06ad\u0649\u0632 \u0643\u0649\u0631\u06d5\u0644\u0645\u06d5\u064a\u0633\u0649\u0632", this.activity.activityContext);
                break;
        }
    }

}
