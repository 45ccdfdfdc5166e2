package biz.melralor.app.chinatelecom.ui;

final class SliderSwitcher implements Runnable {
    SliderSwitcher(HomeActivity activity1) {
        activity = activity1;
    }

    final HomeActivity activity;

    @Override
    public final void run() {
        activity.sliderPager.setCurrentItem(activity.currentPage);
    }

}
