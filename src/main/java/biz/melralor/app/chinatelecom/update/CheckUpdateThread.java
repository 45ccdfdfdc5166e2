/*
 * Runs the version check off the calling thread. It checks connectivity, posts the request and
 * parses the JSON reply into an ApkInfo stored on the owning VersionCheckTask. The outcome goes to
 * the owner's handler as one message code: 3 for no network, 1 for a newer version, 2 for already
 * latest and 0 for any failure. UpdateHandler turns these codes into prompts or toasts.
 */
package biz.melralor.app.chinatelecom.update;

import biz.melralor.app.chinatelecom.entity.ApkInfo;
import biz.melralor.app.chinatelecom.util.HttpRequester;
import biz.melralor.app.chinatelecom.util.NetworkUtil;

import org.json.JSONObject;

final class CheckUpdateThread extends Thread {
    
	final VersionCheckTask owner;
    
	CheckUpdateThread(VersionCheckTask task) {
		owner = task;
	}
    
	@Override
	public void run() {
		//检查是否有网络
		if (!NetworkUtil.isNetworkAvailable(owner.context)) {
			owner.handler.sendEmptyMessage(3);
			return;
		}
		// A cancelled quiet check ends here and sends no message at all, so the handler never
		// runs.
		if (owner.isCancelled() && !owner.showToast) {
			return;
		}
		String result = HttpRequester.request(owner.requestUrl, owner.requestParams);
		try {
			JSONObject object = new JSONObject(result);
			//返回状态码
			if(object.getString("resultcode").equals("000")){
				//返回秘钥状态
				if(object.getString("keystatus").equals("0")){
					// versioninfolist arrives as an array string; stripping the brackets lets it
					// parse as one object. A reply with two entries would then fail to parse and
					// end as code 0.
					JSONObject versionObject = new JSONObject(object.getString("versioninfolist").replace("[", "").replace("]", ""));
					//服务器最新apk版本名
					String newVersionName = versionObject.getString("apkversion");
					//服务器最新apk版本号
					int newVersionCode = versionObject.getInt("apkvercode");
					//服务器最新apk版本大小
					String apkSize = versionObject.getString("apksize");
					//服务器最新apk名称
					String apkName = versionObject.getString("apkname");
					//服务器最新apk下载地址
					String apkUrl = versionObject.getString("apkdownloadurl");
					//服务器最新apk更新日志
					String apkLog = versionObject.getString("apklog");

					owner.apkInfo = new ApkInfo(apkUrl, newVersionName, apkSize, newVersionCode, apkName, apkLog);
					// checkIsNewVersion chooses between code 1 and code 2. saveTxt runs only for a
					// newer version, and before the handler is told.
					if(owner.apkInfo != null && owner.checkIsNewVersion()){
						owner.saveTxt();
						owner.handler.sendEmptyMessage(1);
					}else{
						owner.handler.sendEmptyMessage(2); 
					}
					
				}else{
					owner.handler.sendEmptyMessage(0);
				}
			}else{
				owner.handler.sendEmptyMessage(0);
			}
			
		} catch (Exception e) {
			// A non-JSON reply, a missing key or a wrong value type all land here as code 0, the
			// same as a bad status code.
			owner.handler.sendEmptyMessage(0);
		}
	}
}
