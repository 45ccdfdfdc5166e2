/*
 * Lists news messages with a title and short text, and opens a message's content in
 * ShowSliderActivity on tap. On every getView call, each text field has doubled backslashes
 * collapsed to single ones and then goes through JsonUtils.unescape. On API 14 and below, a fresh
 * row is inflated each time, its border layout is hidden and a NewsLegacyClickListener is
 * attached. Above that, rows are reused through a NewsViewHolder tag, the border gets padding and
 * a NewsClickListener is attached.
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

import biz.melralor.app.chinatelecom.entity.NewsEntity;
import biz.melralor.app.chinatelecom.util.JsonUtils;
import biz.melralor.app.helper.DensityUtil;
import biz.melralor.app.widget.textview.MelralorBizMixLangTextViewRTL;
import biz.melralor.app_china_telecom.R;

import java.util.List;

public final class NewsAdapter extends BaseAdapter {

    /**
     * Package-visible because the click listeners start activities through this context.
     */
    Context context;
    private List<NewsEntity> news;

    public NewsAdapter(Context context, List<NewsEntity> news) {
        this.context = context;
        this.news = news;
    }

    public final int getCount() {
        return news.size();
    }

    public final Object getItem(int i) {
        return news.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        NewsEntity newsEntity = news.get(i);
        String title;
        // Filled from msgcontent and sent as the "url" extra; the short content is what the row
        // displays.
        String url;
        String content;
        int sdkInt = Build.VERSION.SDK_INT;
        // The regex matches two literal backslashes and the replacement writes one, so four
        // backslashes in a row become two before unescape runs. A null from the getter would throw
        // here.
        title = JsonUtils.unescape(newsEntity.getMsgtitle()
                .replaceAll("\\\\\\\\", "\\\\"));
        url = JsonUtils.unescape(newsEntity.getMsgcontent()
                .replaceAll("\\\\\\\\", "\\\\"));
        content = JsonUtils.unescape(newsEntity.getMsgshortcontent()
                .replaceAll("\\\\\\\\", "\\\\"));

        // The check is <=, so API 14 itself takes this per-call inflate path.
        if (sdkInt <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // The passed view is ignored on this path, and a new row is built on every call.
            view = LayoutInflater.from(context).inflate(R.layout.item_message_news, null);
            MelralorBizMixLangTextViewRTL titleView = (MelralorBizMixLangTextViewRTL) view.findViewById(R.id.tv_title);
            MelralorBizMixLangTextViewRTL contentView = (MelralorBizMixLangTextViewRTL) view.findViewById(R.id.tv_content);
            RelativeLayout borderLayout = (RelativeLayout) view.findViewById(R.id.rl_border);
            borderLayout.setVisibility(View.GONE);
            LinearLayout lineLayout = (LinearLayout) view.findViewById(R.id.lv_line);
            titleView.setRtlText(title);
            contentView.setRtlText(content);

            lineLayout.setOnClickListener(new NewsLegacyClickListener(this, url, title));
        } else {
            NewsViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_message_news, null);
                viewHolder = new NewsViewHolder(this, view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (NewsViewHolder) view.getTag();
            }
            viewHolder.title.setRtlText(title);
            viewHolder.content.setRtlText(content);
            // Padding is reapplied on every bind: 8dp at the top and 12dp at the bottom.
            viewHolder.border.setPadding(0, DensityUtil.dpToPx(context, 8.0F), 0, DensityUtil.dpToPx(context, 12.0F));
            // Each bind replaces the row's listener, so a reused row opens the message now at its
            // position.
            viewHolder.line.setOnClickListener(new NewsClickListener(this, url, title));
        }
        return view;
    }
}
