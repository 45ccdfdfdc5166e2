package biz.melralor.app.chinatelecom.ui;

import biz.melralor.app.chinatelecom.util.AesCipher;
import biz.melralor.app.chinatelecom.util.HttpRequester;
import biz.melralor.app.chinatelecom.util.NetworkUtil;

import org.json.JSONObject;

final class UserInfoFetcher implements Runnable {
    UserInfoFetcher(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public final void run() {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            String params = "";
            try {
                params = AesCipher.encrypt("{\"phone_num\":\"" + activity.userPrefs.getString("PHONE_NUM", "")
                        + "\",\"keyCode\":\"" + activity.userPrefs.getString("KEY_CODE", "") + "\"}");
            } catch (Exception localE2) {
            }
            String strResult = HttpRequester.request("http://203.0.113.10:8083/uygurMobileWebApp/getUserInfo.action?parms=",
                    params);
            try {
                JSONObject jsonResult = new JSONObject(strResult);
                if (jsonResult.getString("resultcode").equals("000") && jsonResult.getString("keystatus").equals("0")) {
                    activity.integralValue = jsonResult.getString("integral");
                    activity.handler.sendEmptyMessage(10);
                    activity.userKey = jsonResult.getString("isnewnotice");
                    activity.userPhone = jsonResult.getString("isnewmsg");
                    activity.userSecret = jsonResult.getString("currdate");
                    activity.handler.sendEmptyMessage(9);
                }
            } catch (Exception exception) {
            }
        }
    }

}
