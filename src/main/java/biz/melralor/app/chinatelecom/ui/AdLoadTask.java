/*
 * Loads the home screen's advertisement entries in the background and turns each one into a slider
 * page once loading ends. doInBackground contacts the server only when a key code and a phone
 * number are stored. It encrypts them into the activity's shared parms field and requests the ad
 * list. On result code "000" with key status "0", it replaces the activity's sliderPicData.
 * onPostExecute then runs on the UI thread and passes each entry, with its position, to
 * HomeActivity.addSliderPage.
 */
package biz.melralor.app.chinatelecom.ui;

import android.os.AsyncTask;

import biz.melralor.app.chinatelecom.entity.SliderPicDataEntity;
import biz.melralor.app.chinatelecom.util.AesCipher;
import biz.melralor.app.chinatelecom.util.HttpRequester;
import biz.melralor.app.chinatelecom.util.JsonUtils;

import java.util.List;

import org.apache.http.ParseException;
import org.json.JSONObject;

final class AdLoadTask extends AsyncTask {

    AdLoadTask(HomeActivity activity) {
        this.activity = activity;
    }

    final HomeActivity activity;

    @Override
    protected final Object doInBackground(Object... params) {
        // The negated OR skips the request when KEY_CODE is absent or PHONE_NUM is not exactly 11
        // characters; a 10-digit stored number, for example, skips it.
        if (!(this.activity.userPrefs.getString("KEY_CODE", null) == null || this.activity.userPrefs.getString("PHONE_NUM", "").length() != 11)) {
            try {
                // The result goes into the activity's parms field, which BalanceFetcher and
                // RealTimeFetcher also write. If encryption throws, parms keeps whatever value it
                // last held and the request below still uses it.
                this.activity.parms = AesCipher.encrypt("{\"phone_num\":\"" + this.activity.userPrefs.getString("PHONE_NUM", "") +
                        "\",\"keyCode\":\"" + this.activity.userPrefs.getString("KEY_CODE", "") + "\"}");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String retSrc = HttpRequester.request("http://203.0.113.10:8083/uygurMobileWebApp/getADEntryInfo.action?parms=",
                    this.activity.parms);
            try {
                JSONObject result = new JSONObject(retSrc);
                String return_code = result.getString("resultcode");
                if (return_code.equals("000")) {
                    String checkstatus = result.getString("keystatus");
                    if (checkstatus.equals("0"))
                        this.activity.sliderPicData = JsonUtils.parseSliderPicList(result.getString("adentrylist"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The activity's list is returned whether or not it was just replaced, so a skipped or
        // failed request hands on the earlier contents.
        return this.activity.sliderPicData;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<SliderPicDataEntity> retData = (List<SliderPicDataEntity>) result;
        if (retData.size() > 0) {
            try {
                for (int i = 0; i < retData.size(); i++) {
                    SliderPicDataEntity oData = retData.get(i);
                    // The loop position i is passed on as the page index, so entries keep the
                    // server's order.
                    HomeActivity.addSliderPage(this.activity, oData.adurl, i, oData.adlinkurl, oData.adtitle);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

}
