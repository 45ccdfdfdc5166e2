/*
 * Sends the traffic card recharge request on a background thread and reports back through
 * TrafficCardFragment's handler using integer codes. Code 3 means no network. Otherwise, the
 * stored PHONE_NUM and KEY_CODE from fragment.prefs, the entered target number and the card
 * password go into a JSON object. That object is encrypted into fragment.parms and posted to the
 * same doRecharge endpoint used by RechargeRequestThread. The reply is then mapped to codes 6, 7,
 * 8, 10 or 11, following the same rules as that thread.
 */
package biz.melralor.app.chinatelecom.fragment;

import org.json.JSONObject;

import biz.melralor.app.chinatelecom.util.AesCipher;
import biz.melralor.app.chinatelecom.util.HttpRequester;
import biz.melralor.app.chinatelecom.util.NetworkUtil;

final class TrafficRechargeRequestThread extends Thread {
    final TrafficCardFragment fragment;

    TrafficRechargeRequestThread(final TrafficCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 首先判断网络是否连接，如果没有网络连接就退出
        if (!NetworkUtil.isNetworkAvailable(fragment.context)) {
            fragment.handler.sendEmptyMessage(3);
        } else {
            // 调用充值接口，参数加密后传递
            try {
                // Stored on the fragment and read back as the request argument below, so it must
                // be set before the call.
                fragment.parms = AesCipher
                        .encrypt(new JSONObject()
                                .put("phone_num", fragment.prefs.getString("PHONE_NUM", ""))
                                .put("keyCode", fragment.prefs.getString("KEY_CODE", ""))
                                .put("toMobile", fragment.phoneNumberEdit.getText().toString())
                                // 充值卡密码
                                .put("card_password", fragment.pwdEdit.getText().toString())
                                .toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // HttpRequester.request receives the base URL, which ends in parms=, and the encrypted
            // text as two arguments.
            final String ret = HttpRequester
                    .request(
                            "http://203.0.113.10:8083/uygurMobileWebApp/doRecharge.action?parms=",
                            fragment.parms);
            try {
                // A reply that is not JSON, or a missing key in any getString below, is caught and
                // reported as 8.
                final JSONObject ob = new JSONObject(ret);
                final String resultcode = ob.getString("resultcode");
                // A resultcode other than 000 gives 7. A keystatus other than 0 gives 11. A
                // dorechargeresult of 0 gives 6, and anything else gives 10.
                if (resultcode.equals("000")) {
                    final String keystatus = ob.getString("keystatus");
                    if (keystatus.equals("0")) {
                        final String result = ob.getString("dorechargeresult");
                        // The value is not kept, but a reply without dorechargemsg throws here and
                        // ends as 8.
                        ob.getString("dorechargemsg");
                        if (result.equals("0")) {
                            // 充值成功
                            fragment.handler.sendEmptyMessage(6);
                        } else {
                            fragment.handler.sendEmptyMessage(10);
                        }
                    } else {
                        fragment.handler.sendEmptyMessage(11);
                    }
                } else {
                    fragment.handler.sendEmptyMessage(7);
                }
            } catch (final Exception e) {
                e.printStackTrace();
                fragment.handler.sendEmptyMessage(8);
            }
        }
    }
}
