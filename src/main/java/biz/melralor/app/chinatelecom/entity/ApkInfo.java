/*
 * Describes one available app build and is set only through the constructor, having no setters.
 * VersionCheckTask compares apkCode with the installed versionCode and saves the version, code and
 * log to preferences.
 */
package biz.melralor.app.chinatelecom.entity;

public class ApkInfo {

	private String downloadUrl;
	private String apkVersion;
	private String apkSize;
	/**
	 * Integer build code; checkIsNewVersion reports an update only when this is strictly greater
	 * than the installed versionCode, so equal codes count as up to date.
	 */
	private int apkCode;
	private String apkName;
	private String apkLog;

	public ApkInfo(String downloadUrl, String apkVersion, String apkSize, int apkCode, String apkName, String apkLog) {
		this.downloadUrl = downloadUrl;
		this.apkVersion = apkVersion;
		this.apkSize = apkSize;
		this.apkCode = apkCode;
		this.apkName = apkName;
		this.apkLog = apkLog;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getApkVersion() {
		return apkVersion;
	}

	public int getApkCode() {
		return apkCode;
	}

	public String getApkName() {
		return apkName;
	}

	public String getApkLog() {
		return apkLog;
	}
}
