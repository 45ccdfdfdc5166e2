/*
 * Feeds a list of CallEntity rows to a list view, one inflated item_phone_service layout per row.
 * getView builds a CallHolder only when no view is offered for reuse and stores it as the view's
 * tag, so a recycled row skips the lookup. The list is kept as given, not copied, and getCount,
 * getItem and getEntity all read it directly.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import biz.melralor.app.chinatelecom.entity.CallEntity;
import biz.melralor.app_china_telecom.R;

import java.util.List;

public final class CallAdapter extends BaseAdapter {
	private List<CallEntity> entities;
	private Context context;
	private LayoutInflater inflater;

	public CallAdapter(Context context, List<CallEntity> entities) {
		this.context = context;
		this.entities = entities;
		this.inflater = LayoutInflater.from(context);
	}

	public final CallEntity getEntity(int position) {
		return this.entities.get(position);
	}

	@Override
	public final int getCount() {
		return this.entities.size();
	}

	@Override
	public final Object getItem(int position) {
		return getEntity(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is just the position, so it names a slot in the list, not a particular call
		// entry.
		return position;
	}

	@Override
	public final View getView(int position, View cview, ViewGroup parent) {
		CallEntity entity = this.entities.get(position);

		CallHolder holder;

		// A null cview means nothing to recycle. Otherwise the tag set here on first inflation is
		// trusted to be a CallHolder.
		if (cview == null) {
			cview = this.inflater.inflate(R.layout.item_phone_service, null);

			holder = new CallHolder(cview);
			cview.setTag(holder);
		} else {
			holder = (CallHolder) cview.getTag();
		}

		// Example: name "A" and number "10000" show as "A:10000". String.valueOf turns a null name
		// into the text "null".
		holder.titleView.setRtlText(new StringBuilder(String.valueOf(entity.getName()))
				.append(":").append(entity.getNumber()).toString());

		return cview;
	}
}
