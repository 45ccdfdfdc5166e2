/*
 * Turns the codes posted by OrderRelationshipThread into updates of SerachRechargeServiceActivity,
 * reading the fields that thread set just before posting. Codes 0, 1, 3 and 4 show a toast, 5
 * shows queryDate and 2 shows rechargeRecords.
 */
package biz.melralor.app.chinatelecom.ui.serach;

import android.os.Handler;
import android.os.Message;

import biz.melralor.app.chinatelecom.adapter.RechargeAdapter;
import biz.melralor.app.helper.ToastUtil;

final class SerachRechargeServiceHandler extends Handler {

	final SerachRechargeServiceActivity activity;

	SerachRechargeServiceHandler(SerachRechargeServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
		/** 网络连接失败 **/
		case 0:
			ToastUtil.showToast("تور ئۇلىنىشىدا مەسىلە بار",
					activity.activityContext);
			break;
		/** 参数错误 **/
		case 1:
			ToastUtil
					.showToast("پارامېتىردا مەسىلە بار، قايتىدىن كىرىپ ئاندىن تەكشۈرۈڭ",
							activity.activityContext);
			break;
		/** 数据显示 **/
		case 2:
			// The adapter is recreated over rechargeRecords and stored on the activity, replacing
			// any earlier one. rechargeRecords must already be set, which the sender ensures by
			// assigning it before posting code 2.
			activity.adapter = new RechargeAdapter(activity.activityContext,
					activity.rechargeRecords);
			activity.listView.setAdapter(activity.adapter);
			break;
		case 3:
			ToastUtil
					.showToast("ئۇچۇر كۆرسىتىشتە مەسىلە يۈز بەرى ، قايتىدىن كىرىپ ئاندىن تەكشۈرۈڭ",
							activity.activityContext);
			break;
		case 4:
			ToastUtil.showToast("ئۇچۇر كۆرسىتىشتە مەسىلە يۈز بەرى",
					activity.activityContext);
			break;
		// 时间
		case 5:
			activity.dateView.setRtlText(activity.queryDate);
			break;

		}

	}
};
