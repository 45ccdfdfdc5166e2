/*
 * DownloadTask calls onStart, then setProgress, then onFinished; isCancelled is polled mid-copy.
 */
package biz.melralor.app.chinatelecom.update;

public interface UpdateCallback {
	
	void onStart();
	
	void setProgress(int progress);
	
	void onFinished(boolean downloadSuccess, String msg);
	
	boolean isCancelled();
	
}
