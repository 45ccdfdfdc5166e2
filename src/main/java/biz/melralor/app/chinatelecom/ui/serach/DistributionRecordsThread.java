/*
 * Fetches payment records for one search date on a background thread. It encrypts the stored phone
 * number, key code and date as JSON, sends them, and on success parses the paylist into
 * activity.records. It then posts a code to the activity's handler: 0 without network, 2 on
 * success, 3 for a non-success result or key status, and 4 when the reply cannot be read.
 */
package biz.melralor.app.chinatelecom.ui.serach;

import biz.melralor.app.chinatelecom.util.AesCipher;
import biz.melralor.app.chinatelecom.util.HttpRequester;
import biz.melralor.app.chinatelecom.util.JsonUtils;
import biz.melralor.app.chinatelecom.util.NetworkUtil;

import org.json.JSONObject;

/**
 * 网络请求线程
 */
final class DistributionRecordsThread extends Thread {
	final SerachDistributionRecordsActivity activity;
	/**
	 * Fixed at construction, so a different date needs a new thread.
	 */
	private final String searchDate;

	DistributionRecordsThread(
			SerachDistributionRecordsActivity recordsActivity, String date) {
        super();
		activity = recordsActivity;
		searchDate=date;
	}

	@Override
	public final void run() {
		String accResponse = "";
		if (!NetworkUtil.isNetworkAvailable(activity.activityContext)) {
			activity.messageHandler.sendEmptyMessage(0);
		} else {
			try {
				activity.parms = AesCipher
						.encrypt("{\"phone_num\":\""
								+ activity.userPrefs.getString("PHONE_NUM", "")
								+ "\",\"keyCode\":\""
								+ activity.userPrefs.getString("KEY_CODE", "")
								+ "\",\"searchdate\":\"" + searchDate + "\"}");
			} catch (Exception e) {

				e.printStackTrace();
			}
			accResponse = HttpRequester.request(
					"http://203.0.113.10:8083/uygurMobileWebApp/getPayInfo.action?parms=",
					activity.parms);
			try {
				JSONObject jsonResponse = new JSONObject(accResponse);
				if (jsonResponse.getString("resultcode").equals("000")) {
					// records is set before code 2 is posted, because the handler builds the
					// adapter from it.
					if (jsonResponse.getString("keystatus").equals("0")) {
						activity.records = JsonUtils
								.parseDistributionRecordsList(jsonResponse
										.getString("paylist"));
						activity.messageHandler.sendEmptyMessage(2);
					} else {
						activity.messageHandler.sendEmptyMessage(3);
					}
				} else {
					activity.messageHandler.sendEmptyMessage(3);
				}
			} catch (Exception e) {
				// Invalid JSON or a missing key ends here with code 4.
				e.printStackTrace();
				activity.messageHandler.sendEmptyMessage(4);
			}
		}
	}
}
