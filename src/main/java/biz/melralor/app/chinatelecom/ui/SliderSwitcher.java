/*
 * A runnable that moves the slider pager to the activity's currentPage, reading that value when it
 * runs, not when it is created.
 */
package biz.melralor.app.chinatelecom.ui;

final class SliderSwitcher implements Runnable {
    SliderSwitcher(HomeActivity activity) {
        this.activity = activity;
    }

    final HomeActivity activity;

    @Override
    public final void run() {
        activity.sliderPager.setCurrentItem(activity.currentPage);
    }

}
