/*
 * On click, starts a version check only when the fragment's preferences hold a KEY_CODE and an
 * 11-character PHONE_NUM. The two values are placed in a JSON string, encrypted with AesCipher and
 * handed, with the update-info URL, to a new VersionCheckTask that is started at once.
 */
package biz.melralor.app.chinatelecom.fragment;

import android.view.View;
import biz.melralor.app.chinatelecom.update.VersionCheckTask;
import biz.melralor.app.chinatelecom.util.AesCipher;

final class VersionUpdateClickListener implements android.view.View.OnClickListener {
    final UpdateVersionFragment fragment;

    VersionUpdateClickListener(UpdateVersionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // A missing KEY_CODE returns null and fails the first test. A missing PHONE_NUM returns an
        // empty string of length 0 and fails the second. In either case the click does nothing.
        if (fragment.prefs.getString("KEY_CODE", null) != null
                && fragment.prefs.getString("PHONE_NUM", "").length() == 11) {
            try {
                new VersionCheckTask(fragment.context, "http://203.0.113.10:8083/uygurMobileWebApp/getVersionUpdateInfo.action?parms=",
                        AesCipher
                                .encrypt("{\"phone_num\":\"" + fragment.prefs
                                        .getString("PHONE_NUM", "") + "\",\"keyCode\":\""
                                        + fragment.prefs.getString("KEY_CODE", "")
                                        + "\"}"), true).start();
            } catch (Exception e) {
                // If encryption throws, the task is never constructed or started.
                e.printStackTrace();
            }
        }
    }
}
