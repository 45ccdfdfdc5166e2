/*
 * Fetches the real-time fee the same way BalanceFetcher fetches the balance. It encrypts the
 * stored phone number and key code into the shared parms field and sends the request. On result
 * code "000" and key status "0" it copies realtimenum from the list's element into
 * activity.realTimeFee and sends message 8 for HomeUpdateHandler to display. Without a network
 * nothing happens, and every failure is dropped without a message.
 */
package biz.melralor.app.chinatelecom.ui;

import biz.melralor.app.chinatelecom.util.AesCipher;
import biz.melralor.app.chinatelecom.util.HttpRequester;
import biz.melralor.app.chinatelecom.util.NetworkUtil;

import org.json.JSONObject;

final class RealTimeFetcher implements Runnable {

    RealTimeFetcher(HomeActivity activity) {
        this.activity = activity;
    }

    final HomeActivity activity;

    @Override
    public final void run() {
        if (NetworkUtil.isNetworkAvailable(activity.activityContext)) {
            try {
                activity.parms = AesCipher.encrypt("{\"phone_num\":\"" + activity.userPrefs.getString("PHONE_NUM", "")
                        + "\",\"keyCode\":\"" + activity.userPrefs.getString("KEY_CODE", "") + "\"}");
            } catch (Exception e) {
            }
            // If the encryption above threw, parms still holds its last value, possibly one
            // written by another fetcher, and that value is sent.
            String strResult = HttpRequester.request("http://203.0.113.10:8083/uygurMobileWebApp/getRealTimeInfo.action?parms=",
                    activity.parms);
            try {
                JSONObject jsonResult = new JSONObject(strResult);
                String strTxt = jsonResult.getString("resultcode");
                if (strTxt.equals("000")) {
                    strTxt = jsonResult.getString("keystatus");
                    if (strTxt.equals("0")) {
                        // Brackets are stripped so that a one-element realtimelist parses as its
                        // single object.
                        jsonResult = new JSONObject(jsonResult.getString("realtimelist").replace("[", "").replace("]", ""));
                        activity.realTimeFee = jsonResult.getString("realtimenum");
                        activity.dataHandler.sendEmptyMessage(8);
                    }
                }
            } catch (Exception exception) {
            }
        }
    }

}
