/*
 * Forwards a click to the adapter's activity as onSliderClicked, passing the SliderDataEntity
 * captured at construction, so each view reports its own entry.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.view.View;

import biz.melralor.app.chinatelecom.entity.SliderDataEntity;

final class SliderClickListener implements View.OnClickListener {
	private final SliderDataEntity entity;
	final SliderAdapter adapter;

	SliderClickListener(SliderAdapter adapter, SliderDataEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public final void onClick(View v) {
		this.adapter.activity.onSliderClicked(this.entity);
	}
}
