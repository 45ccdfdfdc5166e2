/*
 * Receives the status codes posted by the recharge request threads. For every message it first
 * dismisses the fragment's progress dialog, then shows an error or success toast chosen by
 * msg.what. RechargeRequestThread sends 3, 6, 7, 8, 10 and 11. Codes 4, 5 and 9 also have their
 * own texts but are not among the codes that thread sends. Toasts are shown through ToastUtil with
 * fragment.context, on the thread whose Looper this Handler is bound to.
 */
package biz.melralor.app.chinatelecom.fragment;

import android.os.Handler;
import android.os.Message;
import biz.melralor.app.helper.ToastUtil;

final class RechargeableCardHandler extends Handler {
    final RechargeableCardFragment fragment;

    RechargeableCardHandler(final RechargeableCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // 关闭progressDialog
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        switch (msg.what) {
            // Sent by the request thread when the network check fails, before anything is
            // encrypted or requested.
            case 3:
                // 网络连接异常
                ToastUtil.showError("\u062a\u0648\u0631 \u0626\u06c7\u0644\u0649\u0646\u0649\u0634\u0649  \u0646\u0648\u0631\u0645\u0627\u0644 \u0626\u06d5\u0645\u06d5\u0633", fragment.context);
                break;
            // Codes 4 and 5 each show their own fixed error text.
            case 4:
                ToastUtil.showError("\u064a\u0627\u0646\u0641\u0648\u0646 \u0646\u0648\u0645\u06c7\u0631\u0649 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0644\u0645\u0649\u06af\u06d5\u0646 \u064a\u0627\u0643\u0649 \u062e\u0627\u062a\u0627 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0644\u06af\u06d5\u0646 \u060c \u0642\u0627\u064a\u062a\u0627 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u06ad", fragment.context);
                break;
            case 5:
                ToastUtil.showError("\u064a\u0627\u0646\u0641\u0648\u0646 \u0646\u0648\u0645\u06c7\u0631\u0649 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0644\u0645\u0649\u06af\u06d5\u0646 \u060c \u062e\u0627\u062a\u0627 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u0644\u06af\u06d5\u0646  \u064a\u0627\u0643\u0649 \u067e\u0627\u0631\u0648\u0644 \u0643\u0649\u0631\u06af\u06c8\u0632\u0644\u0649\u0645\u06af\u06d5\u0646\u060c \u0642\u0627\u064a\u062a\u0627 \u0643\u0649\u0631\u06af\u06c8\u0632\u06c8\u06ad",
                        fragment.context);
                break;
            // Code 6 is the only success case and the only one using showSuccess. It means
            // resultcode 000, keystatus 0 and dorechargeresult 0.
            case 6:
                ToastUtil.showSuccess("\u0642\u0649\u0645\u0645\u06d5\u062a \u062a\u0648\u0644\u06c7\u0642\u0644\u0627\u0634 \u0626\u0648\u06ad\u06c7\u0634\u0644\u06c7\u0642 \u0628\u0648\u0644\u062f\u0649", fragment.context);
                break;
            // Code 7 means the reply parsed but resultcode was not 000.
            case 7:
                ToastUtil.showError("\u0642\u0649\u0645\u0645\u06d5\u062a \u062a\u0648\u0644\u06c7\u0642\u0644\u0627\u0634 \u0645\u06d5\u063a\u0644\u06c7\u067e  \u0628\u0648\u0644\u062f\u0649 \u060c \u0643\u0649\u0631\u06af\u06c8\u0632\u06af\u06d5\u0646 \u067e\u0627\u0631\u0627\u0645\u06d0\u062a\u0649\u0631\u062f\u0627 \u062e\u0627\u062a\u0627\u0644\u0649\u0642 \u0628\u0627\u0631", fragment.context);
                break;
            // Code 8 means the reply could not be parsed as JSON or lacked an expected key.
            case 8:
                ToastUtil.showError("\u0642\u0649\u0645\u0645\u06d5\u062a \u062a\u0648\u0644\u06c7\u0642\u0644\u0627\u0634\u062a\u0627 \u0645\u06d5\u0633\u0649\u0644\u06d5 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649", fragment.context);
                break;
            // Code 9 shows its own fixed error text.
            case 9:
                ToastUtil.showError("\u062a\u06d0\u0644\u06d0\u06af\u0631\u0627\u0641 \u0626\u0627\u0628\u06c7\u0646\u0649\u062a\u0649 \u0628\u0648\u0644\u0645\u0649\u0633\u0627 \u0642\u0649\u0645\u0645\u06d5\u062a \u062a\u0648\u0644\u06c7\u0642\u0644\u0649\u064a\u0627\u0644\u0645\u0627\u064a\u062f\u06c7", fragment.context);
                break;
            // Code 10 means dorechargeresult was not 0. Code 11 below means keystatus was not 0,
            // and its text is code 10's text with an F appended.
            case 10:
                ToastUtil.showError("\u0642\u0649\u0645\u0645\u06d5\u062a \u062a\u0648\u0644\u06c7\u0642\u0644\u0627\u0634 \u0645\u06d5\u063a\u0644\u06c7\u067e \u0628\u0648\u0644\u062f\u0649", fragment.context);
                break;
            case 11:
                ToastUtil.showError("\u0642\u0649\u0645\u0645\u06d5\u062a \u062a\u0648\u0644\u06c7\u0642\u0644\u0627\u0634 \u0645\u06d5\u063a\u0644\u06c7\u067e \u0628\u0648\u0644\u062f\u0649F", fragment.context);
                break;

            // Any other code only dismisses the dialog above and shows no toast.
            default:
                break;
        }
    }
}
