/*
 * Lists option entries as title rows in alternating colours; tapping a title opens the option's
 * url in ShowSliderActivity. On API 14 and below, each call inflates a new row, adds 8dp of
 * vertical padding and attaches OptionLegacyClickListener. Above that, rows are reused through an
 * OptionViewHolder tag and OptionClickListener is attached. Only the title view receives clicks on
 * both paths, not the whole row.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import biz.melralor.app.chinatelecom.entity.OptionEntity;
import biz.melralor.app.helper.DensityUtil;
import biz.melralor.app.widget.textview.MelralorBizMixLangTextViewRTL;
import biz.melralor.app_china_telecom.R;

import java.util.List;

public final class OptionAdapter extends BaseAdapter {

    /**
     * Package-visible because the click listeners start activities through this context.
     */
    Context context;
    private List<OptionEntity> options;
    private Resources resources;
    private LayoutInflater inflater;

    public OptionAdapter(Context context, List<OptionEntity> options) {
        this.context = context;
        this.options = options;
        resources = context.getResources();
        inflater = LayoutInflater.from(context);
    }

    public final int getCount() {
        return options.size();
    }

    public final Object getItem(int position) {
        return options.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        OptionEntity option = options.get(position);
        // Read once per bind and handed to the listener, which keeps this pair even if the entity
        // changes later.
        final String url = option.getUrl();
        final String title = option.getName();

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            view = LayoutInflater.from(context).inflate(R.layout.item_user_use, null);
            MelralorBizMixLangTextViewRTL titleView = (MelralorBizMixLangTextViewRTL) view.findViewById(R.id.tv_title);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_item);
            layout.setPadding(0, DensityUtil.dpToPx(context, 8.0F), 0, DensityUtil.dpToPx(context, 8.0F));
            // Even positions (0, 2, 4) take the first colour and odd positions take the second.
            if (position % 2 == 0) {
                layout.setBackgroundResource(R.color.xml_user_user_item1);
            } else {
                layout.setBackgroundResource(R.color.xml_user_user_item2);
            }
            titleView.setRtlText(option.getName());
            titleView.setOnClickListener(new OptionLegacyClickListener(this, url, title));
        } else {
            OptionViewHolder viewHolder;

            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_user_use, null);
                viewHolder = new OptionViewHolder(this, view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (OptionViewHolder) view.getTag();
            }
            // A reused row may still carry the other parity's colour, so the background is set
            // again on every bind.
            if (position % 2 == 0) {
                viewHolder.layout.setBackgroundResource(R.color.xml_user_user_item1);
            } else {
                viewHolder.layout.setBackgroundResource(R.color.xml_user_user_item2);
            }
            viewHolder.title.setRtlText(option.getName());
            // Each bind replaces the title's listener, so a reused row opens the option now at its
            // position.
            viewHolder.title.setOnClickListener(new OptionClickListener(this, url, title));
        }
        return view;
    }
}
