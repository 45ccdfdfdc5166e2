/*
 * Turns a click on the guide's start area into a call to finishGuide on the adapter's guide
 * activity.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.view.View;

final class GuideStartClickListener implements View.OnClickListener {

    final GuideAdapter adapter;

    GuideStartClickListener(GuideAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.activity.finishGuide();
    }
}
