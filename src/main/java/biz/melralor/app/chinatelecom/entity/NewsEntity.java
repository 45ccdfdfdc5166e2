/*
 * One news message with its title, full content and short content. JsonUtils.parseNewsList fills
 * these from the msgtitle, msgcontent and msgshortcontent keys, and MessageNewsFragment keeps a
 * list of them.
 */
package biz.melralor.app.chinatelecom.entity;

public class NewsEntity {

	private String msgtitle;
	private String msgcontent;
	private String msgshortcontent;

	public String getMsgtitle() {
		return msgtitle;
	}

	public void setMsgtitle(String msgtitle) {
		this.msgtitle = msgtitle;
	}

	public String getMsgcontent() {
		return msgcontent;
	}

	public void setMsgcontent(String msgcontent) {
		this.msgcontent = msgcontent;
	}

	public String getMsgshortcontent() {
		return msgshortcontent;
	}

	public void setMsgshortcontent(String msgshortcontent) {
		this.msgshortcontent = msgshortcontent;
	}
}
