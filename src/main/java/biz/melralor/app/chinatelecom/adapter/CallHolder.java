/*
 * Caches the RTL text view of one call row, found once at inflation so CallAdapter can reuse it
 * through the row's tag.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.view.View;

import biz.melralor.app.widget.textview.MelralorBizMixLangTextViewRTL;
import biz.melralor.app_china_telecom.R;

final class CallHolder {
	MelralorBizMixLangTextViewRTL titleView;

	public CallHolder(View view) {
		this.titleView = ((MelralorBizMixLangTextViewRTL) view
				.findViewById(R.id.tv_title));
	}
}
