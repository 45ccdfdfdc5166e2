/*
 * Lists recharge products by name. Each row's delete area gets a fresh RechargeClickListener
 * holding this adapter and the row position. The constructor casts the Context to
 * SerachRechargeServiceActivity, so any other Context fails there with a ClassCastException.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import biz.melralor.app.chinatelecom.entity.RechargeEntity;
import biz.melralor.app.chinatelecom.ui.serach.SerachRechargeServiceActivity;
import biz.melralor.app_china_telecom.R;

import java.util.List;

public final class RechargeAdapter extends BaseAdapter {
	private List<RechargeEntity> entities;
	private Context context;
	/**
	 * Package-private so RechargeClickListener can read it.
	 */
	SerachRechargeServiceActivity activity;
	private LayoutInflater inflater;

	public RechargeAdapter(Context context, List<RechargeEntity> entities) {
		this.context = context;
		this.activity = ((SerachRechargeServiceActivity) context);
		this.entities = entities;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return this.entities.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.entities.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View cview, ViewGroup parent) {
		RechargeEntity entity = this.entities.get(position);

		RechargeHolder holder;

		if (cview == null) {
			cview = this.inflater.inflate(R.layout.item_serach_recharge_service, null);
			holder = new RechargeHolder(cview);
			cview.setTag(holder);
		} else {
			holder = (RechargeHolder) cview.getTag();
		}

		holder.titleView.setRtlText(entity.getProductoffername());
		
		// A new listener replaces the one set when this view showed another position, so a
		// recycled row carries its current position.
		holder.deleteLayout.setOnClickListener(new RechargeClickListener(this,position));

		return cview;
	}
}
