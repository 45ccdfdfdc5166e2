/*
 * Binds the ten widgets of one package usage row by id, once at inflation. These are a title, a
 * fixed label and a percent on top, title, value and unit views for the total and used amounts,
 * and an InverseProgressBar. PackageServiceAdapter rewrites every one on each bind.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.view.View;

import biz.melralor.app.widget.customview.InverseProgressBar;
import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

final class PackageServiceHolder {
	MelralorBizTextView titleView;
	MelralorBizTextView valueView;
	MelralorBizTextView percentView;
	MelralorBizTextView sumTitleView;
	MelralorBizTextView sumValueView;
	MelralorBizTextView useTitleView;
	MelralorBizTextView useValueView;
	MelralorBizTextView sumUnitView;
	MelralorBizTextView useUnitView;
	InverseProgressBar progressBar;

	public PackageServiceHolder(View view) {
		this.titleView = ((MelralorBizTextView) view
				.findViewById(R.id.tv_top_title));
		this.valueView = ((MelralorBizTextView) view
				.findViewById(R.id.tv_top_value));
		// percentView reads tv_top_value1, the percent text. tv_top_value gets a fixed label
		// instead.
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
