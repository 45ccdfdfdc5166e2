/*
 * Finds the title and content RTL text views plus the line and border layouts of one item view,
 * once, in the constructor. Whoever keeps this holder can then reach all four without repeated
 * findViewById calls.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import biz.melralor.app.widget.textview.MelralorBizMixLangTextViewRTL;
import biz.melralor.app_china_telecom.R;

final class LineItemHolder {
	MelralorBizMixLangTextViewRTL titleView;
	MelralorBizMixLangTextViewRTL contentView;
	LinearLayout lineLayout;
	RelativeLayout borderLayout;

	public LineItemHolder(View view) {
		this.titleView = ((MelralorBizMixLangTextViewRTL) view
				.findViewById(R.id.tv_title));
		this.contentView = ((MelralorBizMixLangTextViewRTL) view
				.findViewById(R.id.tv_content));
		this.lineLayout = ((LinearLayout) view.findViewById(R.id.lv_line));
		this.borderLayout = ((RelativeLayout) view.findViewById(R.id.rl_border));
	}
}
