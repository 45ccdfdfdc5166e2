/*
 * Requests an SMS login code for the phone number typed on the login screen and reports the result
 * to messageHandler. With no network it sends 3. Otherwise it encrypts the typed number into parms
 * and sends the request. Result code "000" with smssendflag "0" sends 1, and any other flag or
 * result code sends 2. A parse or missing-field failure sends 0. LoginHandler turns these codes
 * into toasts.
 */
package biz.melralor.app.chinatelecom.ui;

import biz.melralor.app.chinatelecom.util.AesCipher;
import biz.melralor.app.chinatelecom.util.HttpRequester;
import biz.melralor.app.chinatelecom.util.NetworkUtil;

import org.json.JSONObject;

final class SendSmsThread extends Thread {

    // Inner routine to request the login SMS
    //
    SendSmsThread(LoginByRandomCodeActivity activity) {
        this.activity = activity;
    }

    final LoginByRandomCodeActivity activity;

    @Override
    public final void run() {
        // First check if network is available
        //
        if (!NetworkUtil.isNetworkAvailable(this.activity.activityContext)) {
            this.activity.messageHandler.sendEmptyMessage(3);
        }
        else
        {
            try {
                // The field's text is read when the thread runs, not when it was created.
                this.activity.parms = AesCipher.encrypt("{\"phone_num\":\"" + this.activity.phoneNumberInput.getText() + "\"}");
                System.out.println("smsbody=======================" + this.activity.parms);
                System.out.println("smsbody=======================" + AesCipher.decrypt(this.activity.parms));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If encryption threw above, parms keeps its earlier value and this request still goes
            // out.
            String retSrc = HttpRequester.request("http://203.0.113.10:8083/uygurMobileWebApp/sendSmsLoginKey.action?parms=",this.activity.parms);
            try {
                JSONObject result = new JSONObject(retSrc);
                String return_code = result.getString("resultcode");
                if (return_code.equals("000")) {
                    String checkstatus = result.getString("smssendflag");
                    if (checkstatus.equals("0")) {
                        result.getString("phone_num");
                        this.activity.messageHandler.sendEmptyMessage(1);
                    } else {
                        this.activity.messageHandler.sendEmptyMessage(2);
                    }
                } else {
                    this.activity.messageHandler.sendEmptyMessage(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.activity.messageHandler.sendEmptyMessage(0);
            }
        }
    }
}
