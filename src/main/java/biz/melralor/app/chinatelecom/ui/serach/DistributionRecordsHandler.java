/*
 * Handles the codes DistributionRecordsThread posts. It always dismisses the activity's progress
 * dialog first. Codes 0, 3 and 4 show a fixed toast, code 1 shows another, and code 2 binds the
 * records the thread stored on the activity to the list view.
 */
package biz.melralor.app.chinatelecom.ui.serach;

import android.os.Handler;
import android.os.Message;

import biz.melralor.app.chinatelecom.adapter.DistributionRecordsAdapter;
import biz.melralor.app.helper.ToastUtil;

/**
 * 
 *处理消息
 */
final class DistributionRecordsHandler extends Handler {
	final SerachDistributionRecordsActivity activity;

	DistributionRecordsHandler(SerachDistributionRecordsActivity recordsActivity) {
        super();
		activity = recordsActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		// Unknown codes fall to default, and only the dialog dismissal takes effect; return and
		// break end the method the same way here.
		switch (msg.what) {
		default:
			break;
		case 0:
			ToastUtil.showToast("تور ئۇلىنىشىدا مەسىلە بار",
					activity.activityContext);
			return;
		case 1:
            ToastUtil.showToast("پارامېتىردا مەسىلە بار، قايتىدىن كىرىپ ئاندىن تەكشۈرۈڭ",
					activity.activityContext);
			return;
		case 2:
			// A new adapter is built on every code 2, replacing any earlier one, so the list shows
			// only the latest activity.records.
			activity.recordsAdapter = new DistributionRecordsAdapter(
					activity.activityContext, activity.records);
			activity.recordsListView.setAdapter(activity.recordsAdapter);
			return;
		case 3:
            ToastUtil.showToast("ئۇچۇر كۆرسىتىشتە مەسىلە يۈز بەرى ، قايتىدىن كىرىپ ئاندىن تەكشۈرۈڭ",
					activity.activityContext);
			return;
		case 4:
            ToastUtil.showToast("ئۇچۇر كۆرسىتىشتە مەسىلە يۈز بەرى",
					activity.activityContext);
			return;
		}
	}
}
