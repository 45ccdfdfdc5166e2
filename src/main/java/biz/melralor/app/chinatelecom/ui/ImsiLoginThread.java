/*
 * Logs in with the SIM subscriber ID on a background thread and reports the outcome to
 * GuideActivity's handler as a message code. With no network it sends 3 and stops. Otherwise it
 * encrypts the subscriber ID into the activity's parms field and sends the request. On result code
 * "000" it stores the returned key code, phone number, date and the notice, message and model
 * flags in userPrefs, then sends 6. Any other result code sends 7, and an encryption, parse or
 * missing-field failure sends 8.
 */
package biz.melralor.app.chinatelecom.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import biz.melralor.app.chinatelecom.util.AesCipher;
import biz.melralor.app.chinatelecom.util.HttpRequester;
import biz.melralor.app.chinatelecom.util.NetworkUtil;

import org.json.JSONObject;

final class ImsiLoginThread extends Thread {

    // Inner routine to log in with the SIM card's IMSI
    //
    ImsiLoginThread(GuideActivity activity) {
        this.activity = activity;
    }
    final GuideActivity activity;
    @Override
    public final void run() {
        // First check if network is available
        //
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            activity.handler.sendEmptyMessage(3);
        } else {
            try {
                TelephonyManager tm = (TelephonyManager) activity.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
                // If reading the subscriber ID or encrypting it throws, the thread reports 8 and
                // returns before any request is made.
                activity.parms = AesCipher.encrypt("{\"imsicode\":\"" + tm.getSubscriberId() + "\"}");
            } catch (Exception e) {
                e.printStackTrace();
                activity.handler.sendEmptyMessage(8);
                return;
            }
            String retSrc = HttpRequester.request("http://203.0.113.10:8083/uygurMobileWebApp/imsiLoginInfo.action?parms=",
                    activity.parms);
            try {
                JSONObject result;
                result = new JSONObject(retSrc);
                String return_code = result.getString("resultcode");
                if (return_code.equals("000")) {
                    String keycode = result.getString("keycode");
                    String phonenumber = result.getString("phone_num");
                    String is_newnotice = result.getString("isnewnotice");
                    String is_newmsg = result.getString("isnewmsg");
                    String is_newmodel = result.getString("isnewmodel");
                    String curr_date = result.getString("currdate");
                    // All six fields are read before editing starts, so a missing field throws and
                    // nothing is saved.
                    SharedPreferences.Editor prefsEditor = activity.userPrefs.edit();
                    prefsEditor.putString("KEY_CODE", keycode);
                    prefsEditor.putString("PHONE_NUM", phonenumber);
                    prefsEditor.putString("CURR_DATE", curr_date);
                    prefsEditor.putString("IS_NEWMODEL", is_newmodel);
                    prefsEditor.putString("IS_NEWNOTICE", is_newnotice);
                    prefsEditor.putString("IS_NEWMSG", is_newmsg);
                    // commit writes synchronously, so the stored values are in place before
                    // message 6 lets the handler react.
                    prefsEditor.commit();
                    activity.handler.sendEmptyMessage(6);
                } else
                    activity.handler.sendEmptyMessage(7);
            } catch (Exception e) {
                e.printStackTrace();
                activity.handler.sendEmptyMessage(8);
            }
        }
    }

}
