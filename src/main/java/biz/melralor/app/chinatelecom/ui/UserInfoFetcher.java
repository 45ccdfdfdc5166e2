/*
 * Fetches the user's account record and copies it into MainActivity. fetch encrypts the phone
 * number and key code with AesCipher, sends the hex as the parms query value, and accepts the
 * reply only when resultcode is 000 and keystatus is 0. run calls fetch on its own thread, stores
 * integralValue and sends message 10, then stores the notice, message and date flags and sends
 * message 9.
 */
package biz.melralor.app.chinatelecom.ui;

import android.content.Context;
import android.content.SharedPreferences;

import biz.melralor.app.chinatelecom.util.AesCipher;
import biz.melralor.app.chinatelecom.util.HttpRequester;
import biz.melralor.app.chinatelecom.util.NetworkUtil;

import org.json.JSONObject;

final class UserInfoFetcher implements Runnable {
    UserInfoFetcher(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    // The user's points and new-flags, or null without network or a valid key.
    static JSONObject fetch(Context context, SharedPreferences userPrefs) throws Exception {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            return null;
        }
        // The JSON is built by string concatenation; a missing preference is inserted as an empty
        // string.
        String params = AesCipher.encrypt("{\"phone_num\":\"" + userPrefs.getString("PHONE_NUM", "")
                + "\",\"keyCode\":\"" + userPrefs.getString("KEY_CODE", "") + "\"}");
        // HttpRequester returns "" on any network error, and new JSONObject("") throws, so that
        // case ends in an exception rather than null.
        JSONObject jsonResult = new JSONObject(HttpRequester.request(
                "http://203.0.113.10:8083/uygurMobileWebApp/getUserInfo.action?parms=", params));
        // getString throws when either key is absent, so a reply without keystatus also ends as an
        // exception.
        if (jsonResult.getString("resultcode").equals("000") && jsonResult.getString("keystatus").equals("0")) {
            return jsonResult;
        }
        return null;
    }

    @Override
    public final void run() {
        try {
            JSONObject jsonResult = fetch(activity, activity.userPrefs);
            if (jsonResult != null) {
                activity.integralValue = jsonResult.getString("integral");
                // Message 10 is sent before the flags are read, so its handler may still see the
                // old notice and message values. If a later getString throws, message 9 is never
                // sent.
                activity.handler.sendEmptyMessage(10);
                activity.newNotice = jsonResult.getString("isnewnotice");
                activity.newMsg = jsonResult.getString("isnewmsg");
                activity.currDate = jsonResult.getString("currdate");
                activity.handler.sendEmptyMessage(9);
            }
        } catch (Exception exception) {
        }
    }

}
