/*
 * Display name paired with a URL in a plain holder, with no checks on either value.
 */
package biz.melralor.app.chinatelecom.entity;

public class OptionEntity {

	private String name;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
