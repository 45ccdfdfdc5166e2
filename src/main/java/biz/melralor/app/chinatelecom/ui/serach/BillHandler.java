/*
 * Turns the integer codes that BillThread posts into UI work on the handler's thread. Every
 * message first closes the activity's progress dialog. Codes 0, 3 and 4 show a fixed toast, code 1
 * shows another, and code 2 draws the chart from data the thread has already stored on the
 * activity.
 */
package biz.melralor.app.chinatelecom.ui.serach;

import android.os.Handler;
import android.os.Message;

import biz.melralor.app.helper.ToastUtil;

/**
 * 消息处理
 */
final class BillHandler extends Handler
{
    final SerachBillActivity activity;

    /**
     * Uses the no-argument Handler constructor, so messages are handled on the thread that builds
     * this object, which must have a Looper.
     */
    BillHandler(SerachBillActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // Runs for every code, including codes no case matches; the null check covers messages
        // posted when no dialog was shown.
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        // BillThread posts 0 when no network is available, 2 after filling the chart data, 3 for a
        // non-success result code or key status, and 4 when reading the reply throws; BillThread
        // never posts 1.
        switch (message.what)
        {
        case 0:
            ToastUtil.showToast("\u062A\u0648\u0631 \u0626\u06C7\u0644\u0649\u0646\u0649\u0634\u0649\u062F\u0627 \u0645\u06D5\u0633\u0649\u0644\u06D5 \u0628\u0627\u0631", activity.context);
            break;

        case 1:
            ToastUtil.showToast("\u067E\u0627\u0631\u0627\u0645\u06D0\u062A\u0649\u0631\u062F\u0627 \u0645\u06D5\u0633\u0649\u0644\u06D5 \u0628\u0627\u0631\u060C \u0642\u0627\u064A\u062A\u0649\u062F\u0649\u0646 \u0643\u0649\u0631\u0649\u067E \u0626\u0627\u0646\u062F\u0649\u0646 \u062A\u06D5\u0643\u0634\u06C8\u0631\u06C8\u06AD", activity.context);
            break;

        case 2:
            // Reads bills, labels, values and axisMax, which BillThread wrote before posting code
            // 2.
            SerachBillActivity.showChart(activity);
            break;

        case 3:
            ToastUtil.showToast("\u0626\u06C7\u0686\u06C7\u0631 \u0643\u06C6\u0631\u0633\u0649\u062A\u0649\u0634\u062A\u06D5 \u0645\u06D5\u0633\u0649\u0644\u06D5 \u064A\u06C8\u0632 \u0628\u06D5\u0631\u0649 \u060C \u0642\u0627\u064A\u062A\u0649\u062F\u0649\u0646 \u0643\u0649\u0631\u0649\u067E \u0626\u0627\u0646\u062F\u0649\u0646 \u062A\u06D5\u0643\u0634\u06C8\u0631\u06C8\u06AD", activity.context);
            break;

        case 4:
            ToastUtil.showToast("\u0626\u06C7\u0686\u06C7\u0631 \u0643\u06C6\u0631\u0633\u0649\u062A\u0649\u0634\u062A\u06D5 \u0645\u06D5\u0633\u0649\u0644\u06D5 \u064A\u06C8\u0632 \u0628\u06D5\u0631\u0649", activity.context);
            break;
        }
    }
}
