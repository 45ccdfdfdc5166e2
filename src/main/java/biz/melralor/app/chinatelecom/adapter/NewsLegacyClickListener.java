/*
 * Opens ShowSliderActivity with the captured url and title as "url" and "title" extras, as
 * NewsClickListener does. NewsAdapter attaches this listener only on its API 14 and lower path.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.content.Intent;
import android.view.View;

import biz.melralor.app.chinatelecom.ui.ShowSliderActivity;

final class NewsLegacyClickListener implements View.OnClickListener {

    private final String url;
    private final String title;
    final NewsAdapter adapter;

    NewsLegacyClickListener(NewsAdapter adapter, String url, String title) {
        this.adapter = adapter;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, ShowSliderActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        adapter.context.startActivity(intent);
    }
}
