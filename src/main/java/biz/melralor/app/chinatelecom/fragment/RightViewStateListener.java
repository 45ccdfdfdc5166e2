/*
 * Keeps serviceStatusIcon of UserUseFragmnet in step with an expandable view by swapping its
 * background drawable when the view reports that it has expanded or collapsed.
 */
package biz.melralor.app.chinatelecom.fragment;

import biz.melralor.app.widget.customview.ExpandCallback;

final class RightViewStateListener implements ExpandCallback {
    final UserUseFragmnet fragment;

    RightViewStateListener(final UserUseFragmnet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onExpand() {
        // Same crossed pairing as the use icon: expanding shows collapsedIcon, collapsing shows
        // expandedIcon.
        fragment.serviceStatusIcon.setBackgroundDrawable(fragment.collapsedIcon);
    }

    @Override
    public final void onCollapse() {
        fragment.serviceStatusIcon.setBackgroundDrawable(fragment.expandedIcon);
    }

}
