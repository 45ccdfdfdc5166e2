/*
 * Receives the codes posted by PackageInfoThread and updates SerachPackageServiceActivity. Codes
 * 0, 1, 3 and 4 show a toast, 5 shows the bill date and 2 installs a fresh list adapter.
 */
package biz.melralor.app.chinatelecom.ui.serach;

import android.os.Handler;
import android.os.Message;

import biz.melralor.app.chinatelecom.adapter.PackageServiceAdapter;
import biz.melralor.app.helper.ToastUtil;

final class SerachPackageServiceHandler extends Handler {

	final SerachPackageServiceActivity activity;

	SerachPackageServiceHandler(SerachPackageServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {

		case 0:
			ToastUtil.showToast("تور ئۇلىنىشىدا مەسىلە بار", activity.activityContext);
			break;

		case 1:
			ToastUtil.showToast("پارامېتىردا مەسىلە بار، قايتىدىن كىرىپ ئاندىن تەكشۈرۈڭ",
					activity.activityContext);
			break;
		case 2:
			// A new PackageServiceAdapter is built over packageServices on each code 2, replacing
			// the previous one rather than updating it, so the list shows the latest parsed
			// result.
			activity.adapter = new PackageServiceAdapter(
					activity.activityContext, activity.packageServices);
			activity.listView.setAdapter(activity.adapter);
			break;
		case 3:
			ToastUtil.showToast("ئۇچۇر كۆرسىتىشتە مەسىلە يۈز بەرى ، قايتىدىن كىرىپ ئاندىن تەكشۈرۈڭ",
					activity.activityContext);
			break;
		case 4:
			ToastUtil
					.showToast("ئۇچۇر كۆرسىتىشتە مەسىلە يۈز بەرى", activity.activityContext);
			break;
		case 5:
			activity.dateView.setRtlText(activity.queryDate);
			break;

		}
	}

};
