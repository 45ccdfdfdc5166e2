/*
 * Application subclass that stores itself in a static field during onCreate and records the
 * activities passed to addActivity, then finishes all of them in onTerminate.
 */
package biz.melralor.app.chinatelecom.util;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class AgentApp extends Application {

	/**
	 * Null until onCreate has run, so getInstance must not be relied on earlier.
	 */
	private static AgentApp instance;
	private List<Activity> activities = new LinkedList<Activity>();

	public static AgentApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		for (Activity activity : activities) {
			activity.finish();
		}
	}
}
