/*
 * On click, starts ShowSliderActivity through the host NoticeAdapter's context. The url and title
 * captured at construction go in as the "url" and "title" extras, each listener carrying its own
 * pair.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.content.Intent;
import android.view.View;

import biz.melralor.app.chinatelecom.ui.ShowSliderActivity;

final class SliderLinkListener implements View.OnClickListener {
	final NoticeAdapter host;

	private final String url;
	private final String title;

	SliderLinkListener(NoticeAdapter host, String url,String title) {
		this.host = host;
		this.url = url;
		this.title =title;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(host.context, ShowSliderActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		host.context.startActivity(intent);
	}
}
