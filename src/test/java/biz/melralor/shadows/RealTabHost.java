package biz.melralor.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the real TabHost run (Robolectric's own shadow only records the tabs). */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
