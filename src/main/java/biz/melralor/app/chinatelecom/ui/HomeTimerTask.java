/*
 * A timer task that advances the home slider through HomeActivity.advanceSlider each time it
 * fires, on the timer's own thread.
 */
package biz.melralor.app.chinatelecom.ui;

import java.util.TimerTask;

final class HomeTimerTask extends TimerTask {

    HomeTimerTask(HomeActivity activity) {
        this.activity = activity;
    }

    final HomeActivity activity;
    @Override
    public final void run() {
        HomeActivity.advanceSlider(activity);
    }

}
