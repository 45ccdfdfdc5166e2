/*
 * Swallows long presses on the service screen so that no default long-press behaviour runs.
 */
package biz.melralor.app.chinatelecom.ui;

import android.view.View;

final class ServiceLongClickListener implements View.OnLongClickListener {

    final ServiceActivity activity;

    ServiceLongClickListener(ServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true marks the long press as consumed, so neither a context menu nor text
        // selection starts.
        return true;
    }
}
