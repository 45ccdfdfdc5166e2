/*
 * Turns the codes sent by the balance, real-time and arrears queries into UI updates for
 * SerachExpenseActivity. Each code reads the activity field its sender wrote just before posting,
 * so the handler itself holds no state.
 */
package biz.melralor.app.chinatelecom.ui.serach;

import android.os.Handler;
import android.os.Message;

import biz.melralor.app.helper.ToastUtil;

final class SerachExpenseHandler extends Handler {

	final SerachExpenseActivity activity;

	SerachExpenseHandler(SerachExpenseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Every message closes the progress dialog, whatever its code, so the first reply from any
		// query ends the wait.
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
		case 1:
			ToastUtil.showToast("پارامېتىردا مەسىلە بار، قايتىدىن كىرىپ ئاندىن تەكشۈرۈڭ",
					activity.activityContext);
			break;
		case 0:
			ToastUtil.showToast("تور ئۇلىنىشىدا مەسىلە بار", activity.activityContext);
			break;
		case 4:
			ToastUtil.showToast("ئۇچۇر كۆرسىتىشتە مەسىلە يۈز بەرى", activity.activityContext);
			break;
		case 3:
			ToastUtil.showToast("ئۇچۇر كۆرسىتىشتە مەسىلە يۈز بەرى ، قايتىدىن كىرىپ ئاندىن تەكشۈرۈڭ",
					activity.activityContext);
			break;
		case 5:
			activity.dateView.setRtlText(activity.queryDate);

			break;
		case 6:
			activity.contentView1.setRtlText(activity.balanceAll);
			activity.contentView2.setRtlText(activity.balanceUse);
			break;
		case 8:
			activity.contentView3.setRtlText(activity.realTimeFee);
			break;
		case 9:
			activity.contentView4.setRtlText(activity.arrears);
			break;
		}
	}
};
