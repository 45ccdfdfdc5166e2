/*
 * Lists notices with a title and content, and opens a notice's url in ShowSliderActivity on tap.
 * On every call, each text field has doubled backslashes collapsed to one and then goes through
 * JsonUtils.unescape. On API 14 and below, a new row is inflated, its border hidden and a
 * NoticeClickListener attached. Above that, rows are reused through a LineItemHolder tag, the
 * border gets padding and a SliderLinkListener is attached. Both paths use the news row layout.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import biz.melralor.app.chinatelecom.entity.NoticeEntity;
import biz.melralor.app.chinatelecom.util.JsonUtils;
import biz.melralor.app.helper.DensityUtil;
import biz.melralor.app.widget.textview.MelralorBizMixLangTextViewRTL;
import biz.melralor.app_china_telecom.R;

import java.util.List;

public final class NoticeAdapter extends BaseAdapter {

    /**
     * Package-visible because the click listeners start activities through this context.
     */
    Context context;
    private List<NoticeEntity> notices;

    public NoticeAdapter(Context context, List<NoticeEntity> notices) {
        this.context = context;
        this.notices = notices;
    }

    public final int getCount() {
        return notices.size();
    }

    public final Object getItem(int i) {
        return notices.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        NoticeEntity noticeEntity = notices.get(i);
        int sdkInt = Build.VERSION.SDK_INT;
        String title,url,content;
        // Four backslashes in a row become two before unescape; a null from any of these getters
        // would throw at replaceAll.
        title = JsonUtils.unescape(noticeEntity.getNoticetitle().replaceAll("\\\\\\\\", "\\\\"));
        url = JsonUtils.unescape(noticeEntity.getNoticeurl().replaceAll("\\\\\\\\", "\\\\"));
        content =  JsonUtils.unescape(noticeEntity.getNoticecontent().replaceAll("\\\\\\\\", "\\\\"));
        // API 14 itself is included in this branch because of the <=.
        if (sdkInt <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // The recycled view is dropped here, so every call on this path inflates a new row.
            view = LayoutInflater.from(context).inflate(R.layout.item_message_news, null);
            MelralorBizMixLangTextViewRTL titleView = (MelralorBizMixLangTextViewRTL) view.findViewById(R.id.tv_title);
            MelralorBizMixLangTextViewRTL contentView = (MelralorBizMixLangTextViewRTL) view.findViewById(R.id.tv_content);
            RelativeLayout borderLayout = (RelativeLayout) view.findViewById(R.id.rl_border);
            borderLayout.setVisibility(View.GONE);
            LinearLayout lineLayout = (LinearLayout) view.findViewById(R.id.lv_line);
            titleView.setRtlText(title);
            contentView.setRtlText(content);

            lineLayout.setOnClickListener(new NoticeClickListener(this, url,title));
        } else {
            LineItemHolder viewHolder;

            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_message_news, null);
                viewHolder = new LineItemHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (LineItemHolder) view.getTag();
            }
            viewHolder.titleView.setRtlText(title);
            viewHolder.contentView.setRtlText(content);
            // Padding of 8dp at the top and 12dp at the bottom is set again on each bind.
            viewHolder.borderLayout.setPadding(0, DensityUtil.dpToPx(context, 8.0F), 0, DensityUtil.dpToPx(context, 12.0F));
            // Each bind sets a new listener, so a reused row opens the notice now at its position.
            viewHolder.lineLayout.setOnClickListener(new SliderLinkListener(this, url, title));
        }
        return view;
    }
}
