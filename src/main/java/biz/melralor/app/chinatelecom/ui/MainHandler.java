/*
 * Reacts to two update signals from the main screen. Code 9 shows the top message indicator when
 * the notice or message flags carry a "1", then saves those flags and the current date to the user
 * preferences. Code 10 writes the points value into both points text views.
 */
package biz.melralor.app.chinatelecom.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import biz.melralor.app_china_telecom.R;

final class MainHandler extends Handler {

    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            // The indicator is only ever made visible here, never hidden. Commit writes
            // synchronously, so the saved values are already stored when this case returns.
            case 9:
                if (activity.newNotice.contains("1") || activity.newMsg.contains("1")) {
                    activity.topMessageImage.setVisibility(View.VISIBLE);
                }
                activity.prefsEditor = activity.userPrefs.edit();
                activity.prefsEditor.putString("IS_NEWNOTICE", activity.newNotice);
                activity.prefsEditor.putString("IS_NEWMSG", activity.newMsg);
                activity.prefsEditor.putString("CURR_DATE", activity.currDate);
                activity.prefsEditor.commit();
                break;

            case 10:
                activity.integralValueText.setRtlText(activity.integralValue);
                // The title view shows the localized label, a colon and then the value, for
                // example "label:120".
                activity.integralTitleText.setRtlText(activity.resources.getString(R.string.user_integral) + ":" + activity.integralValue);
                break;
        }
    }
}
