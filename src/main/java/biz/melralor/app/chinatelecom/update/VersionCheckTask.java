/*
 * Drives one update check. start shows a progress dialog only when showToast is set, then runs
 * CheckUpdateThread with this task. The package-private fields and helpers are reachable from that
 * thread and from UpdateHandler, both of which receive this task: isCancelled, checkIsNewVersion,
 * saveTxt and checkVersion.
 */
package biz.melralor.app.chinatelecom.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import biz.melralor.app.chinatelecom.entity.ApkInfo;
import biz.melralor.app.widget.dialog.ConfirmDialog;

/**
 * Asks the backend for the newest version and offers it when it is newer than the installed one.
 */
public final class VersionCheckTask {
	Context context;
	/**
	 * new Handler() binds to the looper of the constructing thread, so the task must be built on a
	 * thread that has one, such as the main thread.
	 */
	Handler handler = new UpdateHandler(this);
	String requestUrl;
	String requestParams;
	// false: silent check, no dialog and no toasts
	boolean showToast;
	boolean showLatestToast = true;
	ApkInfo apkInfo;
	ProgressDialog loadingDialog;

	public VersionCheckTask(Context context, String url, String params, boolean showToast) {
		this.context = context;
		this.requestUrl = url;
		this.requestParams = params;
		this.showToast = showToast;
	}

	public void start() {
		if (showToast) {
			loadingDialog = ProgressDialog.show(context, "", "");
		}
		new CheckUpdateThread(this).start();
	}

	// the check is dropped once its screen is closing
	boolean isCancelled() {
		// context must be an Activity; any other Context makes this cast throw ClassCastException.
		return ((Activity) context).isFinishing();
	}

	boolean checkIsNewVersion() throws Exception {
		// Strict comparison: a server code of 12 against an installed 12 gives false, and 13 gives
		// true. getPackageInfo can throw NameNotFoundException, which is why the method throws
		// Exception.
		return apkInfo.getApkCode() > context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	}

	void saveTxt() {
		// commit writes synchronously; apkSize is not saved.
		context.getSharedPreferences("cbt_upgrade_setting", Context.MODE_PRIVATE).edit()
				.putString("apkversion", apkInfo.getApkVersion()).putInt("apkvercode", apkInfo.getApkCode())
				.putString("apklog", apkInfo.getApkLog()).commit();
	}

	void checkVersion() {
		// The title is a fixed prefix followed by the version string, and the body is the change
		// log; DismissListener receives both this task and the dialog.
		ConfirmDialog dialog = new ConfirmDialog(context, "يېڭى نەشرى " + apkInfo.getApkVersion(), apkInfo.getApkLog());
		dialog.setOnDismissListener(new DismissListener(this, dialog));
		dialog.show();
	}
}
