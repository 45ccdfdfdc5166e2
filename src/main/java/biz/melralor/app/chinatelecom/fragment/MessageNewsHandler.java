/*
 * Applies the result codes posted by NewsLoadThread to MessageNewsFragment. Each message closes
 * the progress dialog if one exists. Code 2 replaces the list adapter with one built from
 * fragment.news, and the other known codes show a toast. Codes match those of the announcement
 * screen: 0 no network, 3 refused answer, 4 unreadable reply.
 */
package biz.melralor.app.chinatelecom.fragment;

import android.os.Handler;
import android.os.Message;

import biz.melralor.app.chinatelecom.adapter.NewsAdapter;
import biz.melralor.app.helper.ToastUtil;

final class MessageNewsHandler extends Handler {

    final MessageNewsFragment fragment;

    MessageNewsHandler(MessageNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // The dismissal sits outside the switch, so any code, known or not, ends the loading
        // dialog.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        switch (msg.what) {
            case 0: {
                ToastUtil.show("\u062a\u0648\u0631 \u0626\u06c7\u0644\u0649\u0646\u0649\u0634\u0649\u062f\u0627 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0628\u0627\u0631", fragment.context);
                break;
            }
            case 1: {
                ToastUtil.show("\u067e\u0627\u0631\u0627\u0645\u06d0\u062a\u0649\u0631\u062f\u0627 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0628\u0627\u0631\u060c \u0642\u0627\u064a\u062a\u0649\u062f\u0649\u0646 \u0643\u0649\u0631\u0649\u067e \u0626\u0627\u0646\u062f\u0649\u0646 \u062a\u06d5\u0643\u0634\u06c8\u0631\u06c8\u06ad", fragment.context);
                break;
            }
            case 2: {
                // fragment.news was set by the load thread before it sent code 2, so the new
                // adapter wraps the freshly parsed items.
                fragment.adapter = new NewsAdapter(fragment.context, fragment.news);
                fragment.listView.setAdapter(fragment.adapter);

                break;
            }
            case 3: {
                // Shown when resultcode differs from "000" or keystatus differs from "0".
                ToastUtil.show("\u0626\u06c7\u0686\u06c7\u0631 \u0643\u06c6\u0631\u0633\u0649\u062a\u0649\u0634\u062a\u06d5 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u064a\u06c8\u0632 \u0628\u06d5\u0631\u0649 \u060c \u0642\u0627\u064a\u062a\u0649\u062f\u0649\u0646 \u0643\u0649\u0631\u0649\u067e \u0626\u0627\u0646\u062f\u0649\u0646 \u062a\u06d5\u0643\u0634\u06c8\u0631\u06c8\u06ad", fragment.context);
                break;
            }
            case 4: {
                // Shown after the load thread caught an exception while reading the reply.
                ToastUtil.show("\u0626\u06c7\u0686\u06c7\u0631 \u0643\u06c6\u0631\u0633\u0649\u062a\u0649\u0634\u062a\u06d5 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u064a\u06c8\u0632 \u0628\u06d5\u0631\u0649", fragment.context);
                break;
            }
        }
    }
}
