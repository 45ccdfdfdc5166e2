/*
 * Handles a tap on a recharge row's delete area. When the adapter's activity field is set, it
 * calls the static SerachRechargeServiceActivity.reserved().
 */
package biz.melralor.app.chinatelecom.adapter;

import android.view.View;

import biz.melralor.app.chinatelecom.ui.serach.SerachRechargeServiceActivity;

final class RechargeClickListener implements View.OnClickListener {
	private final int position;
	final RechargeAdapter adapter;

	RechargeClickListener(RechargeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (this.adapter.activity != null) {
			SerachRechargeServiceActivity.reserved();
		}
	}
}
