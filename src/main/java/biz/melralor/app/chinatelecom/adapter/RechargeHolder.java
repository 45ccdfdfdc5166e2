/*
 * Finds a recharge row's title view and delete layout once per inflated row. RechargeAdapter uses
 * them on each bind to set the name and the click listener.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

final class RechargeHolder {
	MelralorBizTextView titleView;
	RelativeLayout deleteLayout;

	public RechargeHolder(View view) {
		this.titleView = ((MelralorBizTextView) view.findViewById(R.id.tv_title));
		this.deleteLayout = ((RelativeLayout) view.findViewById(R.id.rl_delete));
	}
}
