/*
 * A Robolectric shadow for every Activity: getParent asks ShadowActivity first and reads the
 * framework field by reflection only when that gives null.
 */
package biz.melralor.shadows;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** getParent() falls back to the real mParent, which LocalActivityManager sets for tab children. */
@Implements(Activity.class)
public class ParentActivity extends ShadowActivity {

	@Implementation
	@Override
	protected Activity getParent() {
		Activity parent = super.getParent();
		return parent != null ? parent : (Activity) ReflectionHelpers.getField(realActivity, "mParent");
	}
}
