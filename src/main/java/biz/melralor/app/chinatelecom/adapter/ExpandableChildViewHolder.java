/*
 * Groups the title text and background layout of one child row with a link back to its
 * GroupedOptionAdapter; the adapter fills the view fields after construction.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.widget.RelativeLayout;

import biz.melralor.app.widget.textview.MelralorBizMixLangTextViewRTL;

final class ExpandableChildViewHolder {
    public MelralorBizMixLangTextViewRTL title;
    public RelativeLayout layout;
    final GroupedOptionAdapter adapter;

    ExpandableChildViewHolder(GroupedOptionAdapter adapter) {
        this.adapter = adapter;
    }
}
