/*
 * A Robolectric shadow whose isSdkSandboxActivityIntent always returns false, so every intent is
 * handled as an ordinary activity launch.
 */
package biz.melralor.shadows;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** ActivityThread.startActivityNow asks this with a null system context under Robolectric: no sandbox activities here. */
@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
public class NoSdkSandbox {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
