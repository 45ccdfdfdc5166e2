/*
 * Caches the title text and background layout of an option row, found once by id. OptionAdapter
 * keeps this holder as the row's tag and resets both views on each reuse.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import biz.melralor.app.widget.textview.MelralorBizMixLangTextViewRTL;
import biz.melralor.app_china_telecom.R;

final class OptionViewHolder {

    MelralorBizMixLangTextViewRTL title;
    RelativeLayout layout;
    final OptionAdapter adapter;

    public OptionViewHolder(OptionAdapter adapter, View view) {
        this.adapter = adapter;
        title = (MelralorBizMixLangTextViewRTL) view.findViewById(R.id.tv_title);
        layout = (RelativeLayout) view.findViewById(R.id.rl_item);
    }
}
