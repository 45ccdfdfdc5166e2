/*
 * On a title click, starts ShowSliderActivity from the adapter's context, passing the option's url
 * and name as the "url" and "title" extras.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.content.Intent;
import android.view.View;

import biz.melralor.app.chinatelecom.ui.ShowSliderActivity;

final class OptionClickListener implements View.OnClickListener {

    private final String url;
    private final String title;
    final OptionAdapter optionAdapter;

    OptionClickListener(OptionAdapter optionAdapter, String url, String title) {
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
