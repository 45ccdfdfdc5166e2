/*
 * Loads the traffic list for the stored phone number into SerachTrafficActivity1 and signals its
 * handler. After a connectivity check it encrypts the phone number and key code into
 * activity.parms and posts them. On resultcode "000" it stores the bill date and the list parsed
 * by JsonUtils.parseTrafficList.
 */
package biz.melralor.app.chinatelecom.ui.serach;

import org.json.JSONObject;

import biz.melralor.app.chinatelecom.util.AesCipher;
import biz.melralor.app.chinatelecom.util.HttpRequester;
import biz.melralor.app.chinatelecom.util.JsonUtils;
import biz.melralor.app.chinatelecom.util.NetworkUtil;

final class FlowSearchThread extends Thread {

	final SerachTrafficActivity1 activity;

	FlowSearchThread(SerachTrafficActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		boolean isnet = NetworkUtil.isNetworkAvailable(activity.activityContext);
		if (!isnet) {
			activity.handler.sendEmptyMessage(0);
		} else {
			String loginParams;
			try {
				// 加密登录参数
				loginParams = "{\"phone_num\":\""
						+ activity.preferences.getString("PHONE_NUM", "") + "\""
						+ "," + "\"keyCode\":\""
						+ activity.preferences.getString("KEY_CODE", "") + "\""
						+ "}";
				activity.parms = AesCipher.encrypt(loginParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String httpUrl = "http://203.0.113.10:8083/uygurMobileWebApp/getFlowSearchInfo.action?parms=";
			String result = HttpRequester.request(httpUrl, activity.parms);
			JSONObject jso;
			try {
				jso = new JSONObject(result);
				String rescode = jso.getString("resultcode");
				if (rescode.equals("000")) {
					String status = jso.getString("keystatus");
					// The date is stored and message 5 sent before keystatus is checked, so the
					// date shows even when the list is refused with message 3. Because the handler
					// dismisses the progress dialog on every message, this first message already
					// closes it.
					activity.queryDate = jso.getString("currbilltime");
					activity.handler.sendEmptyMessage(5);
					if (status.equals("0")) {
						String s = jso.getString("flowlist");
						activity.trafficEntities = JsonUtils.parseTrafficList(s);
						activity.handler.sendEmptyMessage(2);
					} else {
						activity.handler.sendEmptyMessage(3);
					}
				} else {
					activity.handler.sendEmptyMessage(3);
				}
			} catch (Exception e) {
				e.printStackTrace();
				activity.handler.sendEmptyMessage(4);
			}
		}
	}
}
