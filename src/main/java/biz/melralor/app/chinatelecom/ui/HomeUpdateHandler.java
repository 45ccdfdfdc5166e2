/*
 * Applies background results to HomeActivity's views on the handler's thread. Message 7 shows the
 * balance set by BalanceFetcher, and message 8 shows the real-time fee set by RealTimeFetcher.
 * Message 9 reveals the layouts flagged in newModel and then saves newModel and currDate. Other
 * codes are ignored.
 */
package biz.melralor.app.chinatelecom.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class HomeUpdateHandler extends Handler {

    final HomeActivity activity;

    HomeUpdateHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 7:
                activity.balanceView.setRtlText(activity.balance);
                break;
            case 8:
                activity.realTimeFeeView.setRtlText(activity.realTimeFee);
                break;
            case 9:
                // Flags are matched as pipe-delimited tokens, so "|1|" does not match inside
                // "|11|". Token "|8|", not "|6|", controls newLayout6.
                if (activity.newModel.contains("|1|"))
                    activity.newLayout1.setVisibility(View.VISIBLE);
                if (activity.newModel.contains("|2|"))
                    activity.newLayout2.setVisibility(View.VISIBLE);
                if (activity.newModel.contains("|3|"))
                    activity.newLayout3.setVisibility(View.VISIBLE);
                if (activity.newModel.contains("|4|"))
                    activity.newLayout4.setVisibility(View.VISIBLE);
                if (activity.newModel.contains("|5|"))
                    activity.newLayout5.setVisibility(View.VISIBLE);
                if (activity.newModel.contains("|8|"))
                    activity.newLayout6.setVisibility(View.VISIBLE);

                // After the layouts are shown, newModel and currDate are saved under IS_NEWMODEL
                // and CURR_DATE, the same keys the login threads write.
                activity.prefsEditor = activity.userPrefs.edit();
                activity.prefsEditor.putString("IS_NEWMODEL", activity.newModel);
                activity.prefsEditor.putString("CURR_DATE", activity.currDate);
                activity.prefsEditor.commit();
                break;
            default:
                break;
        }
    }

}
