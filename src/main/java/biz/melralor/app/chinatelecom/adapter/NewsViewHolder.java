/*
 * Caches the title, content, clickable line and border views of a news row, found by id once when
 * the row is inflated. On its newer-API path, NewsAdapter stores this holder as the row's tag and
 * rebinds the cached views on reuse.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import biz.melralor.app.widget.textview.MelralorBizMixLangTextViewRTL;
import biz.melralor.app_china_telecom.R;

final class NewsViewHolder {

    final NewsAdapter adapter;
    MelralorBizMixLangTextViewRTL title;
    MelralorBizMixLangTextViewRTL content;
    LinearLayout line;
    RelativeLayout border;

    public NewsViewHolder(NewsAdapter newsAdapter,View view) {
        adapter = newsAdapter;
        title = (MelralorBizMixLangTextViewRTL) view.findViewById(R.id.tv_title);
        content = (MelralorBizMixLangTextViewRTL) view.findViewById(R.id.tv_content);
        line = (LinearLayout) view.findViewById(R.id.lv_line);
        border = (RelativeLayout) view.findViewById(R.id.rl_border);
    }
}
