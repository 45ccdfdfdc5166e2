/*
 * Shows download progress and then installs the result. onStart checks that storage is mounted,
 * creates the target directory and opens a dialog with a progress bar and a cancel area.
 * setProgress updates the bar and the percentage text. onFinished closes the dialog and then
 * either records the version in shared preferences and opens the package installer, or shows the
 * failure message as a toast. The cancelled flag, set by CancelClickListener, is what DownloadTask
 * reads through isCancelled.
 */
package biz.melralor.app.chinatelecom.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import biz.melralor.app.helper.ToastUtil;
import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class UpdateDialog implements UpdateCallback {
    private Context context;
    private LayoutInflater inflater;

    private ProgressBar progressBar;
    private MelralorBizTextView messageText;
    
    private String versionName;
    /**
     * This is the same relative path given to DownloadTask, so onFinished looks for the file that
     * was written.
     */
    private String filePath;
    private int versionCode; 
    
    /**
     * Package-visible so that CancelClickListener can dismiss it. It stays null when onStart
     * returns early.
     */
    AlertDialog dialog;

    /**
     * Set by CancelClickListener on a tap and read from DownloadTask's worker loop through
     * isCancelled.
     */
    boolean cancelled = false;
    
	public UpdateDialog(Context context, String filePath, String versionName, int versionCode) {
		this.context=context;
		this.versionCode = versionCode;
		this.filePath = filePath;
		this.versionName = versionName;

        inflater = LayoutInflater.from(context);
	}
    
	@Override
	public void onStart() {
		boolean sdCardExist = Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
		// Without mounted storage, only a warning is shown and no dialog is built; onFinished
		// copes with that through its null check.
		if (!sdCardExist) {
    		ToastUtil.showWarning("\u064a\u0627\u0646\u0641\u0648\u0646\u0649\u06ad\u0649\u0632\u063a\u0627  \u0643\u0627\u0631\u062a\u0627 \u0626\u0648\u0631\u0646\u0627\u062a\u0645\u0627\u067e\u0633\u0649\u0632\u060c \u0626\u0648\u0631\u0646\u0649\u062a\u0649\u067e \u0628\u0648\u0644\u063a\u0627\u0646\u062f\u0649\u0646 \u0643\u06d0\u064a\u0649\u0646 \u0626\u0627\u0646\u062f\u0649\u0646 \u0646\u06d5\u0634\u0631\u0649\u0646\u0649 \u064a\u06c7\u0642\u0649\u0631\u0649 \u0643\u06c6\u062a\u06c8\u0631\u06c8\u06ad", context);
    		return;
    	}
    	// Creates the directory the download writes into, because FileOutputStream does not create
    	// missing parent directories.
    	File file = new File(Environment.getExternalStorageDirectory() + "/xjwt/version/");
        if (!file.exists())
        {
            file.mkdirs();
        }
        Log.e("dddd", "Exception2: " + Environment.getExternalStorageDirectory() + "/xjwt/version/");

		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		

		// 获取自定义dialog布局文件对象
		View view = inflater.inflate(R.layout.dialog_update, null);
		progressBar = (ProgressBar) view.findViewById(R.id.progressbar_up);
		messageText = (MelralorBizTextView) view.findViewById(R.id.tv_update_msg1);
		messageText.setRtlText("\u062a\u0627\u0645\u0627\u0645\u0644\u0649\u0646\u0649\u0634\u0649");

		MelralorBizTextView titleText = (MelralorBizTextView) view.findViewById(R.id.tv_title1);

		titleText.setRtlText("يېڭى نەشرى چۈشۈرۈۋاتىدۇ");
		builder.setView(view);

        MelralorBizTextView cancel = (MelralorBizTextView) view.findViewById(R.id.tv_no1);

        cancel.setRtlText(this.context.getResources().getString(R.string.cansel));
        RelativeLayout cancelLayout = (RelativeLayout) view.findViewById(R.id.rl_no1);
        cancelLayout.setOnClickListener(new CancelClickListener(this));

        dialog = builder.create();
        // Applied after create, so the custom layout sits with zero spacing on every side.
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
	}
	
	@Override
	public void setProgress(int progress) {
		progressBar.setProgress(progress);
		// The raw value gets a percent sign, so 25 shows as 25%.
		messageText.setRtlText(progress + "%");
	}

	@Override
	public void onFinished(boolean downloadSuccess, String msg) {
        // The dialog is null when onStart returned early for missing storage.
        if(dialog!=null){
            dialog.dismiss();	
        }
        if(downloadSuccess){
        	//下载成功后，安装
        	File apkFile = new File(Environment.getExternalStorageDirectory() + filePath);  
    		// If the file is missing, nothing happens and no toast is shown.
    		if (apkFile.exists()) {  //如果文件存在
                Date currentTime = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                // The date (yyyy-MM-dd), version name and version code are committed before the
                // installer opens. They are saved even if the user then declines the install.
                this.context.getSharedPreferences("cbt_upgrade_setting", Context.MODE_PRIVATE).edit().putString("updatedate", formatter.format(currentTime)) 
                        .putString("apkversion", versionName).putInt("apkvercode", versionCode).commit();

    			// Hands the file to the system installer through the APK MIME type.
    			Intent intent = new Intent(Intent.ACTION_VIEW);  
    			intent.setDataAndType(Uri.fromFile(apkFile),  
    					"application/vnd.android.package-archive");  
    			context.startActivity(intent);  
    		}
        }else{
        	//下载失败，提示
        	ToastUtil.show(msg, context);
        }
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}
}
