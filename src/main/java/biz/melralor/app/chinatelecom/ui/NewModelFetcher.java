/*
 * Background task for HomeActivity. It fetches the user record through UserInfoFetcher.fetch,
 * copies isnewmodel and currdate into the activity, then sends message 9 to dataHandler. Any
 * failure, including a missing key, is swallowed and then no message is sent.
 */
package biz.melralor.app.chinatelecom.ui;

import org.json.JSONObject;

final class NewModelFetcher implements Runnable {
    NewModelFetcher(HomeActivity activity) {
        this.activity = activity;
    }

    final HomeActivity activity;

    @Override
    public final void run() {
        try {
            JSONObject jsonResult = UserInfoFetcher.fetch(activity.activityContext, activity.userPrefs);
            if (jsonResult != null) {
                activity.newModel = jsonResult.getString("isnewmodel");
                activity.currDate = jsonResult.getString("currdate");
                // Sent only after both fields are written, so the handler sees the new values.
                activity.dataHandler.sendEmptyMessage(9);
            }
        } catch (Exception exception) {
        }
    }

}
