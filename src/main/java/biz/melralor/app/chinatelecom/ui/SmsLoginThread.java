/*
 * Logs in with the typed phone number and SMS verification code on a background thread and reports
 * the result to messageHandler. With no network it sends 3. Otherwise it encrypts both values into
 * parms and sends the request. On result code "000" with checkstatus "0" it saves the returned key
 * code, phone number, date and the notice, message and model flags to userPrefs, then sends 6,
 * which makes LoginHandler open MainActivity. Any other result code or check status sends 7, and a
 * parse or missing-field failure sends 8.
 */
package biz.melralor.app.chinatelecom.ui;

import android.content.SharedPreferences;

import biz.melralor.app.chinatelecom.util.AesCipher;
import biz.melralor.app.chinatelecom.util.HttpRequester;
import biz.melralor.app.chinatelecom.util.NetworkUtil;

import org.json.JSONObject;

final class SmsLoginThread extends Thread {

    // Inner routine to log in with the SMS verification code
    //
    SmsLoginThread(LoginByRandomCodeActivity activity) {
        this.activity = activity;
    }
    final LoginByRandomCodeActivity activity;
    @Override
    public final void run() {
        // First check if network is available
        //
        if (!NetworkUtil.isNetworkAvailable(this.activity.activityContext)) {
            this.activity.messageHandler.sendEmptyMessage(3);
        } else {
            try {
                // Both fields are read when this line runs, so edits made after the thread started
                // but before this point are included. If encryption throws, parms keeps its
                // previous value.
                this.activity.parms = AesCipher.encrypt("{\"phone_num\":\"" + this.activity.phoneNumberInput.getText()
                        + "\",\"checkCode\":\"" + this.activity.codeInput.getText() + "\"}");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String retSrc = HttpRequester.request("http://203.0.113.10:8083/uygurMobileWebApp/smsLoginInfoPost.action?parms=",
                    this.activity.parms);
            try {
                JSONObject result;
                result = new JSONObject(retSrc);
                String return_code = result.getString("resultcode");
                if (return_code.equals("000")) {
                    String checkstatus = result.getString("checkstatus");
                    if (checkstatus.equals("0")) {
                        // All six fields are read before editing starts, so a response missing any
                        // of them throws into the catch, sends 8 and saves nothing.
                        String keycode = result.getString("keycode");
                        String phonenumber = result.getString("phone_num");
                        String is_newnotice = result.getString("isnewnotice");
                        String is_newmsg = result.getString("isnewmsg");
                        String is_newmodel = result.getString("isnewmodel");
                        String curr_date = result.getString("currdate");
                        SharedPreferences.Editor prefsEditor = this.activity.userPrefs.edit();
                        prefsEditor.putString("KEY_CODE", keycode);
                        // The phone number the server returns replaces the stored one. AdLoadTask
                        // later checks that this stored value is 11 characters long.
                        prefsEditor.putString("PHONE_NUM", phonenumber);
                        prefsEditor.putString("CURR_DATE", curr_date);
                        prefsEditor.putString("IS_NEWMODEL", is_newmodel);
                        prefsEditor.putString("IS_NEWNOTICE", is_newnotice);
                        prefsEditor.putString("IS_NEWMSG", is_newmsg);
                        // commit writes synchronously, so the new key code and phone number are on
                        // disk before message 6 is sent.
                        prefsEditor.commit();
                        this.activity.messageHandler.sendEmptyMessage(6);
                    } else {
                        this.activity.messageHandler.sendEmptyMessage(7);
                    }
                } else {
                    this.activity.messageHandler.sendEmptyMessage(7);
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.activity.messageHandler.sendEmptyMessage(8);
            }
        }
    }

}
