/*
 * When the update prompt closes, starts a download only if the ConfirmDialog was confirmed,
 * building an UpdateDialog for the offered ApkInfo.
 */
package biz.melralor.app.chinatelecom.update;

import android.content.DialogInterface;
import android.util.Log;

import biz.melralor.app.widget.dialog.ConfirmDialog;

import java.io.File;

final class DismissListener implements DialogInterface.OnDismissListener {
    
	final VersionCheckTask owner;    
	private final ConfirmDialog dialog;
    
	DismissListener(VersionCheckTask task, ConfirmDialog dialog) {
		this.owner = task;
		this.dialog = dialog;
	}
    
	@Override
	public void onDismiss(DialogInterface dialog) {
		Log.d("----onDismiss-----", "status=" + this.dialog.confirmed);
		if (this.dialog.confirmed) {
			// Only the last segment of the server's name is kept, so a/b/app.apk becomes
			// /xjwt/version/app.apk. Both receivers add the storage root to that path.
			String apkName = new File(owner.apkInfo.getApkName()).getName();
			String filePath = "/xjwt/version/" + apkName;
			UpdateDialog updateDialog = new UpdateDialog(owner.context, filePath, owner.apkInfo.getApkVersion(), owner.apkInfo.getApkCode());
			new DownloadTask(updateDialog).execute(new String[]{owner.apkInfo.getDownloadUrl(), filePath});
		}
	}
}
