/*
 * Fetches the balance for the stored phone number on a worker and hands it to
 * SerachExpenseActivity. Credentials from preferences are encrypted into activity.parms and
 * posted. The reply is checked for resultcode "000" and keystatus "0" before balanceAll and
 * balanceUse are set and message 6 is sent. Other outcomes send 0, 3 or 4 as in the other queries.
 */
package biz.melralor.app.chinatelecom.ui.serach;

import org.json.JSONObject;

import biz.melralor.app.chinatelecom.util.AesCipher;
import biz.melralor.app.chinatelecom.util.HttpRequester;
import biz.melralor.app.chinatelecom.util.NetworkUtil;

final class BalanceQueryRunnable implements Runnable {

	final SerachExpenseActivity activity;

	BalanceQueryRunnable(SerachExpenseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		boolean isnet = NetworkUtil.isNetworkAvailable(activity.activityContext);
		if (!isnet) {
			activity.messageHandler.sendEmptyMessage(0);
		} else {
			try {
				String loginParams = "{\"phone_num\":\""
						+ activity.preferences.getString("PHONE_NUM", "") + "\""
						+ "," + "\"keyCode\":\""
						+ activity.preferences.getString("KEY_CODE", "") + "\""
						+ "}";
				activity.parms = AesCipher.encrypt(loginParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String httpUrl = "http://203.0.113.10:8083/uygurMobileWebApp/getBalanceInfo.action?parms=";
			String result = HttpRequester.request(httpUrl, activity.parms);
			JSONObject jso;
			try {
				jso = new JSONObject(result);
				String rescode = jso.getString("resultcode");
				if (rescode.equals("000")) {
					String status = jso.getString("keystatus");
					if (status.equals("0")) {
						// balancelist is a JSON array, and removing every bracket turns a
						// one-element list like [{"balanceall":"5","balanceuse":"2"}] into one
						// object. A list with two entries becomes two objects joined by a comma,
						// which fails to parse and ends in message 4.
						String s = jso.getString("balancelist");
						JSONObject jso1 = new JSONObject(s.replace("[", "")
								.replace("]", ""));
						activity.balanceAll = jso1.getString("balanceall");
						activity.balanceUse = jso1.getString("balanceuse");
						activity.messageHandler.sendEmptyMessage(6);
					} else {
						activity.messageHandler.sendEmptyMessage(3);
					}
				} else {
					activity.messageHandler.sendEmptyMessage(3);
				}
			} catch (Exception e) {
				e.printStackTrace();
				activity.messageHandler.sendEmptyMessage(4);
			}
		}
	}

}
