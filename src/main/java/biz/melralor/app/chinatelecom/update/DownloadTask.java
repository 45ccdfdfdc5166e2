/*
 * Copies the file at a URL into external storage on a background thread and reports to an
 * UpdateCallback: onStart first, percentage progress while copying, then onFinished with a flag
 * and a message. download returns success, netfail or fail, and onPostExecute maps these to
 * callback messages. The callback's isCancelled flag is polled between chunks, so the copy can
 * stop early.
 */
package biz.melralor.app.chinatelecom.update;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import biz.melralor.app.chinatelecom.util.NetworkUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadTask extends AsyncTask {
	/**
	 * Kept as a field so that onCancelled can disconnect the transfer that download opened.
	 */
	private HttpURLConnection connection;

	private UpdateCallback listener;
	
    public DownloadTask(UpdateCallback listener) { 
        this.listener = listener; 
    } 
    
    private String download(String... params) {
		final String url = params[0];
		
		// params[1] is relative to the storage root, so it must begin with a separator.
		String file = Environment.getExternalStorageDirectory() + params[1];
		Log.i("sssss", url + "-" + file + "-" + params[1]);
		// An unreachable host ends with netfail before any file is created.
		if (!NetworkUtil.isReachable(url)) {
			return "netfail";
		}

		String res = "";

		// 开始下载
		InputStream input = null;
	    FileOutputStream fos = null;

		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			input = connection.getInputStream();

			// 获取文件长度
			final int length = connection.getContentLength();

			fos = new FileOutputStream(file);
			int len;
			byte[] buf = new byte[1024];
			int total = 0;
			// Cancellation is checked before each 1 KB read. A cancelled copy leaves the loop and
			// still returns success; onPostExecute handles that case.
			while (!listener.isCancelled() && (len = input.read(buf)) != -1) {
				total += len;
				// A percentage is published only when the server gave a length. For example, 512
				// KB of 2048 KB gives 25. When the length is -1, no progress is shown.
				if (length > 0)
					publishProgress((int) (((float) total / length) * 100));
				fos.write(buf, 0, len);
			}

			fos.flush();
			res = "success";

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("sssss",
					"Exception: " + Log.getStackTraceString(e));
			res = "fail";
		} finally {
			try {
				if (fos != null){
					fos.close();
				}
				if (input != null)
					input.close();
			} catch (IOException e) {
				e.printStackTrace();

				// A failed close turns an otherwise completed download into fail.
				res = "fail";
			}
		}
		return res;
	}
   
    
    @Override
    protected Object doInBackground(Object... params) {
    	// The cast works only because the caller passes a String[] as the varargs array, holding
    	// the URL and then the relative path.
    	return download((String[])params);
    }
    
    @Override
    protected void onCancelled() { 
    	// 中断下载
		if (connection != null)
			connection.disconnect();
    	super.onCancelled(); 
    } 
    
    @Override
    protected void onPostExecute(Object paramObject) { 
    	String result = (String)paramObject;
        // Cancellation is tested before the result, so a cancelled copy that returned success is
        // reported as a failure with the cancel message.
        if(listener.isCancelled()){
            listener.onFinished(false, "نەشرىنى يۇقىرى كۆتۈرۈش ئەمەلدىن قالدى");
        }else if("success".equals(result)){
        	listener.onFinished(true, null);
        } else if ("netfail".equals(result)) {
        	listener.onFinished(false, "\u0645\u06c7\u0644\u0627\u0632\u0649\u0645\u0649\u062a\u06d0\u0631\u063a\u0627 \u0626\u06c7\u0644\u0649\u0646\u0649\u0634\u062a\u0627 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649 \u060c \u0633\u06d5\u0644 \u062a\u06c7\u0631\u06c7\u067e \u0642\u0627\u064a\u062a\u0627 \u0633\u0649\u0646\u0627\u06ad");
		} else {
			Log.i("qqqqqq", result);
        	listener.onFinished(false, "نەشرىنى يۇقىرى كۆتۈرۈشتە مەسىلە كۆرۈلدى ، سەل تۇرۇپ قايتا سىناڭ");
		}
    	super.onPostExecute(result);
    }
    
    @Override
    protected void onPreExecute() { 
        listener.onStart();
    	super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object... progress) { 
        // The Integer comes from the percentages published in download.
        listener.setProgress((Integer)progress[0]);
    	super.onProgressUpdate(progress);
    }
}
