/*
 * Groups the title, icon and expand-state image of one group header with a link back to
 * GroupedOptionAdapter; the adapter fills the view fields after construction.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.widget.ImageView;

import biz.melralor.app.widget.textview.MelralorBizMixLangTextViewRTL;

final class ExpandableGroupViewHolder {

    public MelralorBizMixLangTextViewRTL title;
    public ImageView icon;
    public ImageView status;
    final GroupedOptionAdapter adapter;

    ExpandableGroupViewHolder(GroupedOptionAdapter adapter) {
        this.adapter = adapter;
    }
}
