/*
 * Starts SplashActivity's loading animation on its own thread; loadingView must already be
 * assigned when run begins.
 */
package biz.melralor.app.chinatelecom.ui;

/**
 * 启动页面加载动画线程
 * 
 */
final class LoadingThread extends Thread {

	final SplashActivity splashActivity;

	LoadingThread(SplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	public final void run() {
		splashActivity.loadingView.start();
	}
}
