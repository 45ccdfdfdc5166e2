/*
 * Turns the message codes sent by CheckUpdateThread into UI. It always dismisses the owner's
 * loading dialog first. Code 1 goes on to checkVersion; codes 3, 2 and 0 show a toast only when
 * the owner asked for toasts.
 */
package biz.melralor.app.chinatelecom.update;

import android.os.Handler;
import android.os.Message;

import biz.melralor.app.helper.ToastUtil;

final class UpdateHandler extends Handler {
	
	final VersionCheckTask owner;

	UpdateHandler(VersionCheckTask task) {
		owner = task;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.loadingDialog != null) {
			owner.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 3:
			if (owner.showToast) {
				ToastUtil.showWarning("\u062a\u0648\u0631 \u0626\u06c7\u0644\u0649\u0646\u0649\u0634\u0649  \u0646\u0648\u0631\u0645\u0627\u0644 \u0626\u06d5\u0645\u06d5\u0633", owner.context);// 网络问题
			}
			break;
		case 1:
			//执行版本比较
			owner.checkVersion();
			break;
		case 2:
			// This notice needs both flags, so a check that wants toasts can still stay silent
			// when no update exists.
			if (owner.showToast && owner.showLatestToast) {
				ToastUtil.showInfo("ئىشلىتىۋاتقىنىڭىز ئەڭ يېڭى نەشرى", owner.context);
			}
			break;
		case 0:
			if (owner.showToast) {
				ToastUtil.showWarning("\u0645\u06c7\u0644\u0627\u0632\u0649\u0645\u0649\u062a\u06d0\u0631\u063a\u0627 \u0626\u06c7\u0644\u0649\u0646\u0649\u0634\u062a\u0627 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649 \u060c \u0633\u06d5\u0644 \u062a\u06c7\u0631\u06c7\u067e \u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u06ad", owner.context);
			}
			break;
		// An unknown code only closes the loading dialog.
		default:
			break;
		}
	}
}
