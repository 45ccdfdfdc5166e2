/*
 * Public-field holder for one slide's adurl, adlinkurl and adtitle, set directly by
 * JsonUtils.parseSliderPicList.
 */
package biz.melralor.app.chinatelecom.entity;

public class SliderPicDataEntity {

	public String adurl;
	public String adlinkurl;
	public String adtitle;
}
