/*
 * Holds a UserUseFragmnet_New reference and answers ExpandableListView group expansion with an
 * empty body, so expanding a group adds no behaviour.
 */
package biz.melralor.app.chinatelecom.fragment;

import android.widget.ExpandableListView;

final class UserUseNewGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final UserUseFragmnet_New fragment;

    UserUseNewGroupExpandListener(final UserUseFragmnet_New fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGroupExpand(final int groupPosition) {
    }
}
