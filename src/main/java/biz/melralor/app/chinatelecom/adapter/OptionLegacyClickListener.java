/*
 * Opens ShowSliderActivity with the captured url and title, as OptionClickListener does.
 * OptionAdapter attaches this listener only on its API 14 and lower path.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.content.Intent;
import android.view.View;

import biz.melralor.app.chinatelecom.ui.ShowSliderActivity;

final class OptionLegacyClickListener implements View.OnClickListener {

    private final String url;
    private final String title;
    final OptionAdapter optionAdapter;

    OptionLegacyClickListener(OptionAdapter optionAdapter, String url, String title) {
        this.optionAdapter = optionAdapter;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(optionAdapter.context, ShowSliderActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        optionAdapter.context.startActivity(intent);
    }
}
