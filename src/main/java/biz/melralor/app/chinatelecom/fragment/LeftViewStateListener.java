/*
 * Keeps useStatusIcon of UserUseFragmnet in step with an expandable view by swapping its
 * background drawable each time the view reports that it has expanded or collapsed.
 */
package biz.melralor.app.chinatelecom.fragment;

import biz.melralor.app.widget.customview.ExpandCallback;

final class LeftViewStateListener implements ExpandCallback {
    final UserUseFragmnet fragment;

    LeftViewStateListener(final UserUseFragmnet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onExpand() {
        // The pairing is crossed: expanding shows collapsedIcon and collapsing shows expandedIcon.
        fragment.useStatusIcon.setBackgroundDrawable(fragment.collapsedIcon);
    }

    @Override
    public final void onCollapse() {
        fragment.useStatusIcon.setBackgroundDrawable(fragment.expandedIcon);
    }

}
