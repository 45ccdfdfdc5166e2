/*
 * Shows traffic package rows: package name, sale type, used and total strings, fixed labels, a
 * whole percent and an InverseProgressBar filled from used over total. A TrafficHolder stored in
 * the view tag is reused on recycled rows. Numbers are parsed again from the entity strings on
 * every bind, with totalnum > 0 guarding both derived values.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import biz.melralor.app.chinatelecom.entity.TrafficEntity;
import biz.melralor.app_china_telecom.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.regex.Pattern;

public final class TrafficAdapter extends BaseAdapter {
	private List<TrafficEntity> entities;
	private Context context;
	private LayoutInflater inflater;

	public TrafficAdapter(Context context, List<TrafficEntity> entities) {
		this.context = context;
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
		TrafficEntity entity = this.entities.get(position);

		TrafficHolder holder;

		if (cview == null) {
			cview = this.inflater
					.inflate(R.layout.item_serach_traffic_service, null);
			holder = new TrafficHolder(cview);
			cview.setTag(holder);
		} else {
			holder = (TrafficHolder) cview.getTag();
		}
		// The package name and sale type fill two separate title views, unlike
		// PackageServiceAdapter, which shows only the sale type.
		holder.titleView.setRtlText(entity.getPackagename());
		holder.extraTitleView.setRtlText(entity.getSaletype());
		// Keeps only digits and dots, so "512MB" parses as 512; a value that is no number after
		// that, such as a word for unlimited, leaves the total at 0: no percent and an empty bar.
		Pattern p = Pattern.compile("[^0-9.]");
		// Parsing runs used first, then total. A failure on either leaves totalnum at 0, which
		// blanks the percent and the bar below.
		float usenum = 0, totalnum = 0;
		try {
			usenum = Float.valueOf(p.matcher(entity.getUsenum()).replaceAll("").trim())
					.floatValue();
			totalnum = Float.valueOf(p.matcher(entity.getTotalnum()).replaceAll("")
					.trim()).floatValue();
		} catch (NumberFormatException e) {
			// the total stays 0
		}

		// With no fraction digits, 0.125 prints as 13% under the default half-even rounding of
		// 12.5. The three-digit integer cap keeps only the low digits of ratios of 10 or more.
		NumberFormat numberFormat = NumberFormat.getPercentInstance();
		numberFormat.setMaximumFractionDigits(0);
		numberFormat.setMaximumIntegerDigits(3);
		holder.valueView
				.setRtlText(":\u0626\u0649\u0634\u0644\u0649\u062a\u0649\u0644\u062f\u0649");
		// Guarding on totalnum keeps a zero total from producing an Infinity or NaN percent.
		holder.percentView.setRtlText(totalnum > 0 ? numberFormat.format(usenum / totalnum) : "");
		holder.sumTitleView
				.setRtlText(":\u064a\u06c8\u0631\u06c8\u0634\u0644\u06c8\u0643 \u0626\u0648\u0645\u06c7\u0645\u0649\u064a \u0645\u0649\u0642\u062f\u0627\u0631\u0649");
		// Unit text stays inside these raw strings. Setting the unit views to "" on every bind
		// clears anything left from a recycled row.
		holder.sumValueView.setRtlText(entity.getTotalnum());
		holder.useTitleView
				.setRtlText(":\u0626\u0649\u0634\u0644\u0649\u062a\u0649\u0644\u062f\u0649");
		holder.useValueView.setRtlText(entity.getUsenum());

		holder.sumUnitView.setRtlText("");
		holder.useUnitView.setRtlText("");

		// Example: used "512MB" of "2048MB" gives 512 / 2048 × 100 = 25.
		holder.progressBar.setProgress(totalnum > 0 ? Math.round(usenum / totalnum * 100.0F) : 0);

		return cview;
	}
}
