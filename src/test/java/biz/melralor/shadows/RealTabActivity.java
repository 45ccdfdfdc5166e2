package biz.melralor.shadows;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/** Lets the real TabActivity run. */
@Implements(TabActivity.class)
public class RealTabActivity extends RealActivityGroup {
}
