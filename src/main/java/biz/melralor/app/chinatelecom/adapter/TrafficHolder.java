/*
 * Holds the eleven widgets of one traffic row, found by id once at inflation. These are two
 * titles, a fixed label and a percent on top, title, value and unit views for the total and used
 * amounts, and an InverseProgressBar. TrafficAdapter writes all of them on each bind.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.view.View;

import biz.melralor.app.widget.customview.InverseProgressBar;
import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

final class TrafficHolder {
	MelralorBizTextView titleView;
	MelralorBizTextView extraTitleView;
	MelralorBizTextView valueView;
	MelralorBizTextView percentView;
	MelralorBizTextView sumTitleView;
	MelralorBizTextView sumValueView;
	MelralorBizTextView useTitleView;
	MelralorBizTextView useValueView;
	MelralorBizTextView sumUnitView;
	MelralorBizTextView useUnitView;
	InverseProgressBar progressBar;

	public TrafficHolder(View view) {
		this.titleView = ((MelralorBizTextView) view
				.findViewById(R.id.tv_top_title));
		// The second title, tv_top_title11, receives the sale type while tv_top_title gets the
		// package name.
		this.extraTitleView = ((MelralorBizTextView) view
				.findViewById(R.id.tv_top_title11));
		this.valueView = ((MelralorBizTextView) view
				.findViewById(R.id.tv_top_value));
		this.percentView = ((MelralorBizTextView) view
				.findViewById(R.id.tv_top_value1));
		this.sumTitleView = ((MelralorBizTextView) view
				.findViewById(R.id.tv_bottom_sum_title));
		this.sumValueView = ((MelralorBizTextView) view
				.findViewById(R.id.tv_bottom_sum_valuse));
		this.useTitleView = ((MelralorBizTextView) view
				.findViewById(R.id.tv_bottom_use_title));
		this.useValueView = ((MelralorBizTextView) view
				.findViewById(R.id.tv_bottom_use_valuse));
		this.sumUnitView = ((MelralorBizTextView) view
				.findViewById(R.id.tv_sum_mass_unit));
		this.useUnitView = ((MelralorBizTextView) view
				.findViewById(R.id.tv_use_mass_unit));
		this.progressBar = ((InverseProgressBar) view.findViewById(R.id.pb));
	}
}
