/*
 * Hides the service screen's loading view once the web view reports that its page has fully
 * loaded.
 */
package biz.melralor.app.chinatelecom.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ServiceChromeClient extends WebChromeClient {
    final ServiceActivity activity;

    ServiceChromeClient(ServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        // The progress callback can fire several times, and only the final value of 100 hides the
        // loading view.
        if (progress == 100) {
            activity.loadingView.setVisibility(View.GONE);
        }
    }
}
