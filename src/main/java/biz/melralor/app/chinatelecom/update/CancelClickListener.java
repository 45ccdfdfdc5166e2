/*
 * Closes the download dialog when its cancel area is tapped, and sets the flag that DownloadTask
 * polls to stop copying.
 */
package biz.melralor.app.chinatelecom.update;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	
	final UpdateDialog updateDialog;

	CancelClickListener(UpdateDialog dialog) {
		updateDialog = dialog;
	}

	@Override
	public void onClick(View v) {
		updateDialog.dialog.dismiss();
		updateDialog.cancelled = true;
	}
}
