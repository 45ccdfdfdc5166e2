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
                activity.leftTextView.setRtlText(activity.pendingTextB);
                break;
            case 8:
                activity.centerTextView.setRtlText(activity.pendingTextC);
                break;
            case 9:
                if (activity.pendingModelA.contains("|1|"))
                    activity.newLayout1.setVisibility(View.VISIBLE);
                if (activity.pendingModelA.contains("|2|"))
                    activity.newLayout2.setVisibility(View.VISIBLE);
                if (activity.pendingModelA.contains("|3|"))
                    activity.newLayout3.setVisibility(View.VISIBLE);
                if (activity.pendingModelA.contains("|4|"))
                    activity.newLayout4.setVisibility(View.VISIBLE);
                if (activity.pendingModelA.contains("|5|"))
                    activity.newLayout5.setVisibility(View.VISIBLE);
                if (activity.pendingModelA.contains("|8|"))
                    activity.newLayout6.setVisibility(View.VISIBLE);

                activity.prefsEditor = activity.userPrefs.edit();
                activity.prefsEditor.putString("IS_NEWMODEL", activity.pendingModelA);
                activity.prefsEditor.putString("CURR_DATE", activity.pendingModelB);
                activity.prefsEditor.commit();
                break;
            default:
                break;
        }
    }

}
