/*
 * Turns JSON array text into lists of entity objects, one parser per entity, and also provides
 * unescape for backslash-u sequences. Every parser takes the same path: it parses the whole string
 * as a JSONArray, reads each element as an object and copies the named keys with optString. A
 * missing key therefore gives "", while malformed text, a non-array top level or a non-object
 * element throws JSONException. Each result is a new ArrayList in array order, and an empty array
 * gives an empty list.
 */
package biz.melralor.app.chinatelecom.util;

import biz.melralor.app.chinatelecom.entity.AccBillInfoEntity;
import biz.melralor.app.chinatelecom.entity.DistributionRecordsEntity;
import biz.melralor.app.chinatelecom.entity.NewsEntity;
import biz.melralor.app.chinatelecom.entity.NoticeEntity;
import biz.melralor.app.chinatelecom.entity.PackageServiceEntity;
import biz.melralor.app.chinatelecom.entity.RechargeEntity;
import biz.melralor.app.chinatelecom.entity.SliderPicDataEntity;
import biz.melralor.app.chinatelecom.entity.TrafficEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

	/**
	 * Fills public fields directly, since SliderPicDataEntity has no setters. For example,
	 * [{"adurl":"a"}] yields one entity with adurl "a" and an empty link and title.
	 */
	public static List<SliderPicDataEntity> parseSliderPicList(String json) throws JSONException {
		List<SliderPicDataEntity> list = new ArrayList<SliderPicDataEntity>();
		JSONArray array = new JSONArray(json);
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			SliderPicDataEntity entity = new SliderPicDataEntity();
			entity.adurl = o.optString("adurl");
			entity.adlinkurl = o.optString("adlinkurl");
			entity.adtitle = o.optString("adtitle");
			list.add(entity);
		}
		return list;
	}

	/**
	 * Month and amount stay text; a numeric paymoney of 12.5 comes back from optString as "12.5".
	 */
	public static List<AccBillInfoEntity> parseAccBillInfoList(String json) throws JSONException {
		List<AccBillInfoEntity> list = new ArrayList<AccBillInfoEntity>();
		JSONArray array = new JSONArray(json);
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			AccBillInfoEntity entity = new AccBillInfoEntity();
			entity.setAccbillmonth(o.optString("accbillmonth"));
			entity.setPaymoney(o.optString("paymoney"));
			list.add(entity);
		}
		return list;
	}

	/**
	 * Copies paytime, money and paytype; element index i in the array becomes index i in the list.
	 */
	public static List<DistributionRecordsEntity> parseDistributionRecordsList(String json) throws JSONException {
		List<DistributionRecordsEntity> list = new ArrayList<DistributionRecordsEntity>();
		JSONArray array = new JSONArray(json);
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			DistributionRecordsEntity entity = new DistributionRecordsEntity();
			entity.setPaytime(o.optString("paytime"));
			entity.setMoney(o.optString("money"));
			entity.setPaytype(o.optString("paytype"));
			list.add(entity);
		}
		return list;
	}

	/**
	 * usenum and totalnum are kept as text, so a JSON number 100 becomes "100" and callers must
	 * compute any usage ratio themselves.
	 */
	public static List<PackageServiceEntity> parsePackageServices(String json) throws JSONException {
		List<PackageServiceEntity> list = new ArrayList<PackageServiceEntity>();
		JSONArray array = new JSONArray(json);
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			PackageServiceEntity entity = new PackageServiceEntity();
			entity.setSaletype(o.optString("saletype"));
			entity.setUsenum(o.optString("usenum"));
			entity.setTotalnum(o.optString("totalnum"));
			list.add(entity);
		}
		return list;
	}

	/**
	 * Reads only productoffername and ignores other keys; a non-object element still throws
	 * JSONException from getJSONObject.
	 */
	public static List<RechargeEntity> parseRechargeRecords(String json) throws JSONException {
		List<RechargeEntity> list = new ArrayList<RechargeEntity>();
		JSONArray array = new JSONArray(json);
		for (int i = 0; i < array.length(); i++) {
			RechargeEntity entity = new RechargeEntity();
			entity.setProductoffername(array.getJSONObject(i).optString("productoffername"));
			list.add(entity);
		}
		return list;
	}

	/**
	 * Same usage fields as parsePackageServices, plus packagename.
	 */
	public static List<TrafficEntity> parseTrafficList(String json) throws JSONException {
		List<TrafficEntity> list = new ArrayList<TrafficEntity>();
		JSONArray array = new JSONArray(json);
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			TrafficEntity entity = new TrafficEntity();
			entity.setPackagename(o.optString("packagename"));
			entity.setSaletype(o.optString("saletype"));
			entity.setUsenum(o.optString("usenum"));
			entity.setTotalnum(o.optString("totalnum"));
			list.add(entity);
		}
		return list;
	}

	/**
	 * noticeurl is copied as plain text, with no check that it forms a link.
	 */
	public static List<NoticeEntity> parseNoticeList(String json) throws JSONException {
		List<NoticeEntity> list = new ArrayList<NoticeEntity>();
		JSONArray array = new JSONArray(json);
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			NoticeEntity entity = new NoticeEntity();
			entity.setNoticetitle(o.optString("noticetitle"));
			entity.setNoticeurl(o.optString("noticeurl"));
			entity.setNoticecontent(o.optString("noticecontent"));
			list.add(entity);
		}
		return list;
	}

	/**
	 * Full and short contents are read from separate keys; neither is derived from the other.
	 */
	public static List<NewsEntity> parseNewsList(String json) throws JSONException {
		List<NewsEntity> list = new ArrayList<NewsEntity>();
		JSONArray array = new JSONArray(json);
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			NewsEntity entity = new NewsEntity();
			entity.setMsgtitle(o.optString("msgtitle"));
			entity.setMsgcontent(o.optString("msgcontent"));
			entity.setMsgshortcontent(o.optString("msgshortcontent"));
			list.add(entity);
		}
		return list;
	}

	/**
	 * Replaces each backslash-u followed by exactly four hex digits with that UTF-16 char, so "a"
	 * + backslash + "u0041b" becomes "aAb". A sequence with fewer hex digits is left untouched,
	 * and a surrogate pair decodes as two chars that join into one character.
	 */
	public static String unescape(String text) {
		Matcher matcher = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(text);
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			// quoteReplacement keeps a decoded dollar sign or backslash from being read as a group
			// reference by appendReplacement.
			matcher.appendReplacement(result, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
		}
		// Appends the text after the last match; without this step that tail would be dropped.
		matcher.appendTail(result);
		return result.toString();
	}
}
