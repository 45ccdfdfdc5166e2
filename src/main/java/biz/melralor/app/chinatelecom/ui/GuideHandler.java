/*
 * Reacts to result codes posted to GuideActivity. It always dismisses the activity's progress
 * dialog first. Codes 3, 7 and 8 then show an error toast and move to LoginByRandomCodeActivity,
 * while code 6 shows a success toast and moves to MainActivity. Each handled code finishes
 * GuideActivity, so Back cannot return to it; any other code only closes the dialog.
 */
package biz.melralor.app.chinatelecom.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import biz.melralor.app.helper.ToastUtil;

/**
 * 处理消息事件处理类
 * 
 */
final class GuideHandler extends Handler {

	/**
	 * Owning activity; handleMessage reads its progressDialog and calls its startActivity and
	 * finish.
	 */
	final GuideActivity guideActivity;

	GuideHandler(GuideActivity guideActivity) {
		this.guideActivity = guideActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
				
		// The null check lets a message arrive before any dialog was created; dismissing before
		// the switch closes the dialog even for codes with no case.
		if (guideActivity.progressDialog!=null)
		{
			guideActivity.progressDialog.dismiss();
		}

		Intent intent;
		switch (msg.what) {
		case 3:
			ToastUtil.showError("\u062a\u0648\u0631 \u0626\u06c7\u0644\u0649\u0646\u0649\u0634\u0649  \u0646\u0648\u0631\u0645\u0627\u0644 \u0626\u06d5\u0645\u06d5\u0633", guideActivity);

			intent = new Intent(guideActivity,
					LoginByRandomCodeActivity.class);
			guideActivity.startActivity(intent);
			guideActivity.finish();
			break;
		case 6:
			ToastUtil.showSuccess("\u0643\u0649\u0631\u0649\u0634 \u0626\u0648\u06ad\u06c7\u0634\u0644\u06c7\u0642 \u0628\u0648\u0644\u062f\u0649", guideActivity);
			intent = new Intent(guideActivity, MainActivity.class);
			guideActivity.startActivity(intent);
			guideActivity.finish();
			break;
		case 7:
			ToastUtil.showError("\u0643\u0649\u0631\u06d5\u0644\u0645\u0649\u062f\u0649\u060c \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0644\u06af\u06d5\u0646 \u067e\u0627\u0631\u0627\u0645\u06d0\u062a\u0649\u0631 \u062e\u0627\u062a\u0627",
					guideActivity);
			intent = new Intent(guideActivity,
					LoginByRandomCodeActivity.class);
			guideActivity.startActivity(intent);
			guideActivity.finish();
			break;
		case 8:
			ToastUtil.showError("\u0643\u0649\u0631\u0649\u0634\u062a\u06d5 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649 ", guideActivity);
			intent = new Intent(guideActivity,
					LoginByRandomCodeActivity.class);
			guideActivity.startActivity(intent);
			guideActivity.finish();
			break;
		}

	}
}
