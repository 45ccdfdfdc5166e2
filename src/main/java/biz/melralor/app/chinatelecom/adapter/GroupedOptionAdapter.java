/*
 * Feeds an expandable list with titled groups, each holding a list of option entries. groups and
 * children are parallel lists: groups.get(g) is the header for children.get(g), so both must have
 * the same length and order. getGroupView and getChildView inflate a fresh layout on every call
 * and fill it directly. Their holders only gather the found views and are not kept as tags.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import biz.melralor.app.chinatelecom.entity.ExpandableGoropEntity;
import biz.melralor.app.chinatelecom.entity.OptionEntity;
import biz.melralor.app.helper.DensityUtil;
import biz.melralor.app.widget.textview.MelralorBizMixLangTextViewRTL;
import biz.melralor.app_china_telecom.R;

import java.util.List;

public final class GroupedOptionAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<ExpandableGoropEntity> groups;
    /**
     * Indexed by group position. children.get(g) must exist for every g below groups.size(), or
     * getChildrenCount and getChildView throw IndexOutOfBoundsException.
     */
    private List<List<OptionEntity>> children;

    public GroupedOptionAdapter(Context context, List<ExpandableGoropEntity> groups, List<List<OptionEntity>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    public final Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    public final long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so only the pair of group and child position
        // identifies a row.
        return childPosition;
    }

    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExpandableChildViewHolder viewHolder;
        // convertView is overwritten here, so nothing from a recycled row carries over into the
        // new one.
        convertView = LayoutInflater.from(context).inflate(R.layout.more_expendlist_item, null);

        viewHolder = new ExpandableChildViewHolder(this);
        viewHolder.title = (MelralorBizMixLangTextViewRTL) convertView.findViewById(R.id.tv_title);
        viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_item);

        // Below API 14, 8dp of top and bottom padding is set in code; from API 14 on, the layout's
        // own padding stands.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            viewHolder.layout.setPadding(0, DensityUtil.dpToPx(context, 8.0F), 0, DensityUtil.dpToPx(context, 8.0F));
        }

        viewHolder.title.setRtlText(children.get(groupPosition).get(childPosition).getName());
        // Colours alternate by child position within the group. Positions 0, 2 and 4 take the
        // first colour and 1, 3 and 5 the second, and counting starts again at 0 in each group.
        if (childPosition % 2 == 0) {
            viewHolder.layout.setBackgroundResource(R.color.xml_user_user_item1);
        } else {
            viewHolder.layout.setBackgroundResource(R.color.xml_user_user_item2);
        }
        return convertView;
    }

    public final int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    public final Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public final int getGroupCount() {
        return groups.size();
    }

    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ExpandableGoropEntity group = groups.get(groupPosition);
        // As with child rows, a new group layout is inflated each call rather than reusing
        // convertView.
        convertView = LayoutInflater.from(context).inflate(R.layout.more_expendlist_group, null);
        ExpandableGroupViewHolder viewHolder = new ExpandableGroupViewHolder(this);
        viewHolder.title = (MelralorBizMixLangTextViewRTL) convertView.findViewById(R.id.tv_title);
        viewHolder.status = (ImageView) convertView.findViewById(R.id.iv_status);
        viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        viewHolder.title.setRtlText(group.getTitle());
        // The group's drawable becomes the icon's background, not its image source.
        viewHolder.icon.setBackgroundDrawable(group.getImg());
        // The list passes isExpanded on each call, so the arrow image follows the group's open or
        // closed state whenever the header is redrawn.
        if (isExpanded) {
            viewHolder.status.setImageResource(R.drawable.usti);
        } else {
            viewHolder.status.setImageResource(R.drawable.asti);
        }
        return convertView;
    }

    /**
     * Reports stable ids while the ids are the positions themselves, so each id names a slot in
     * the lists.
     */
    public final boolean hasStableIds() {
        return true;
    }

    /**
     * Every child reports itself selectable, so the list's child-click callback can fire for any
     * option.
     */
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
