/*
 * Keeps link navigation on the slider screen inside the same web view instead of handing it to
 * another app.
 */
package biz.melralor.app.chinatelecom.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ShowSliderWebViewClient extends WebViewClient {
    final ShowSliderActivity activity;

    ShowSliderWebViewClient(ShowSliderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true means the web view itself follows every link.
        view.loadUrl(url);
        return true;
    }
}
