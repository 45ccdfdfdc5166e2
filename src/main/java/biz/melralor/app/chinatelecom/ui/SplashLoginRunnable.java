/*
 * Performs the automatic login off the main thread. It checks the network, then builds a small
 * JSON body holding the device IMSI and encrypts it into the activity's parms. It sends that to
 * the login endpoint and parses the JSON reply. A successful reply is stored in the user
 * preferences. Every outcome is reported back as a message code (3, 6, 7 or 8), and these match
 * the cases SplashMessageHandler handles.
 */
package biz.melralor.app.chinatelecom.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import biz.melralor.app.chinatelecom.util.AesCipher;
import biz.melralor.app.chinatelecom.util.HttpRequester;
import biz.melralor.app.chinatelecom.util.NetworkUtil;

import org.json.JSONObject;

final class SplashLoginRunnable implements Runnable {

    final SplashHandler handler;

    SplashLoginRunnable(SplashHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {

        // Without a network, it sends code 3 and returns before any telephony or HTTP work.
        if (!NetworkUtil.isNetworkAvailable(this.handler.activity)) {
            handler.activity.messageHandler.sendEmptyMessage(3);
            return;
        } else {
            // 自動登录处理，1直接提交用户IMSI to server
            try {
                // Reading the subscriber ID or encrypting can throw. Any exception becomes code 8
                // and ends the run, so the request below is never sent without parms.
                TelephonyManager telManager = (TelephonyManager) handler.activity.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
                StringBuilder jsonstr = new StringBuilder();
                jsonstr.append("{");
                jsonstr.append("\"imsicode\":\"");
                jsonstr.append(telManager.getSubscriberId());
                jsonstr.append("\"");
                jsonstr.append("}");
                // The encrypted body is stored on the activity as well as used immediately, so it
                // stays readable after this run ends.
                handler.activity.parms = AesCipher.encrypt(jsonstr.toString());
            } catch (Exception ex) {
                ex.printStackTrace();
                handler.activity.messageHandler.sendEmptyMessage(8);
                return;
            }
            String autoLoginUrl = "http://203.0.113.10:8083/uygurMobileWebApp/imsiLoginInfo.action?parms=";
            // The request blocks this worker thread, which is why the whole login runs on the
            // executor rather than the UI thread.
            String response = HttpRequester.request(autoLoginUrl, handler.activity.parms);
            try {
                // A reply that is not JSON, or lacks any of the keys read below, throws and is
                // reported as code 8.
                JSONObject jo = new JSONObject(response);
                String resultCode = jo.getString("resultcode");
                // Only the result code "000" counts as success, and any other code sends 7 without
                // touching the preferences.
                if (resultCode.equals("000")) {
                    String keyCode = jo.getString("keycode");
                    String phoneNum = jo.getString("phone_num");
                    String isNewNotice = jo.getString("isnewnotice");
                    String isNewMsg = jo.getString("isnewmsg");
                    String isNewModel = jo.getString("isnewmodel");
                    String currDate = jo.getString("currdate");
                    // All six fields are written in one editor and committed together, and the
                    // commit finishes before code 6 tells the UI to open the main screen.
                    SharedPreferences.Editor editor = handler.activity.userPref.edit();
                    editor.putString("KEY_CODE", keyCode);
                    editor.putString("PHONE_NUM", phoneNum);
                    editor.putString("CURR_DATE", currDate);
                    editor.putString("IS_NEWMODEL", isNewModel);
                    editor.putString("IS_NEWNOTICE", isNewNotice);
                    editor.putString("IS_NEWMSG", isNewMsg);
                    editor.commit();
                    handler.activity.messageHandler.sendEmptyMessage(6);
                } else {
                    handler.activity.messageHandler.sendEmptyMessage(7);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                handler.activity.messageHandler.sendEmptyMessage(8);
            }
        }
    }
}
