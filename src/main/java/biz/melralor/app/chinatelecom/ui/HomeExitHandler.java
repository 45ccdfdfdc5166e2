/*
 * Message 1 advances the HomeActivity slider and then, with no break, also finishes the activity;
 * every other message code only finishes it.
 */
package biz.melralor.app.chinatelecom.ui;

import android.os.Handler;
import android.os.Message;

final class HomeExitHandler extends Handler {

    final HomeActivity activity;

    HomeExitHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                HomeActivity.advanceSlider(activity);
                /* no break */
            default:
                activity.finish();
                break;
        }
    }

}
