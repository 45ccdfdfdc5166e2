/*
 * Fetches the latest news for MessageNewsFragment on a background thread and signals the result
 * through the fragment's handler. Codes sent: 0 without a network, 2 after fragment.news is
 * filled, 3 for a refused answer, and 4 when parsing fails. It shares the fragment's context,
 * preferences, handler, parms and news fields, so the fragment must set the first three before
 * starting it.
 */
package biz.melralor.app.chinatelecom.fragment;

import org.json.JSONObject;

import biz.melralor.app.chinatelecom.util.AesCipher;
import biz.melralor.app.chinatelecom.util.HttpRequester;
import biz.melralor.app.chinatelecom.util.JsonUtils;
import biz.melralor.app.chinatelecom.util.NetworkUtil;

final class NewsLoadThread extends Thread {

    final MessageNewsFragment fragment;

    NewsLoadThread(MessageNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!NetworkUtil.isNetworkAvailable(fragment.context)) {
            fragment.handler.sendEmptyMessage(0);
        } else {
            try {
                String phoneNum = fragment.preferences.getString("PHONE_NUM", "");
                String keyCode = fragment.preferences.getString("KEY_CODE", "");
                // Missing preferences fall back to empty strings, giving
                // {"phone_num":"","keyCode":""}.
                String paramsStr = "{\"phone_num\":\"" + phoneNum + "\",\"keyCode\":\"" + keyCode + "\"}";
                fragment.parms = AesCipher.encrypt(paramsStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sent even when encryption failed above, using the previous fragment.parms value.
            String result = HttpRequester.request("http://203.0.113.10:8083/uygurMobileWebApp/getNewMsgInfo.action?parms=", fragment.parms);
            try {
                JSONObject resultJson = new JSONObject(result);
                String resultCode = resultJson.getString("resultcode");
                String keyStatus = resultJson.getString("keystatus");
                // Both checks must pass for the list to be parsed; either mismatch yields code 3.
                if (resultCode.equals("000")) {
                    if (keyStatus.equals("0")) {
                        fragment.news = JsonUtils.parseNewsList(resultJson.getString("newmsglist"));
                        fragment.handler.sendEmptyMessage(2);
                    } else {
                        fragment.handler.sendEmptyMessage(3);
                    }
                } else {
                    fragment.handler.sendEmptyMessage(3);
                }
            } catch (Exception e) {
                e.printStackTrace();
                fragment.handler.sendEmptyMessage(4);
            }
        }
    }
}
