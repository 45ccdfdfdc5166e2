package biz.melralor.app.chinatelecom.ui;

import biz.melralor.app.chinatelecom.util.AesCipher;
import biz.melralor.app.chinatelecom.util.HttpRequester;
import biz.melralor.app.chinatelecom.util.NetworkUtil;

import org.json.JSONObject;

final class NewModelFetcher implements Runnable {
    NewModelFetcher(HomeActivity activity) {
        this.activity = activity;
    }

    final HomeActivity activity;

    @Override
    public final void run() {
        if (NetworkUtil.isNetworkAvailable(activity.activityContext)) {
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
                    activity.pendingModelA = jsonResult.getString("isnewmodel");
                    activity.pendingModelB = jsonResult.getString("currdate");
                    activity.dataHandler.sendEmptyMessage(9);
                }
            } catch (Exception exception) {
            }
        }
    }

}
