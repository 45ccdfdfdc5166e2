/*
 * One notice with its title, link and content. JsonUtils.parseNoticeList fills these from the
 * noticetitle, noticeurl and noticecontent keys, and MessageAnnouncementFragment keeps a list of
 * them.
 */
package biz.melralor.app.chinatelecom.entity;

public class NoticeEntity {

	private String noticetitle;
	private String noticeurl;
	private String noticecontent;

	public String getNoticetitle() {
		return noticetitle;
	}

	public void setNoticetitle(String noticetitle) {
		this.noticetitle = noticetitle;
	}

	public String getNoticeurl() {
		return noticeurl;
	}

	public void setNoticeurl(String noticeurl) {
		this.noticeurl = noticeurl;
	}

	public String getNoticecontent() {
		return noticecontent;
	}

	public void setNoticecontent(String noticecontent) {
		this.noticecontent = noticecontent;
	}
}
