/*
 * Shows package usage rows. For each PackageServiceEntity it writes the sale type, the used and
 * total strings as given, fixed label strings, and the used-over-total share, both as a whole
 * percent and as progress on an InverseProgressBar. Rows are recycled through a
 * PackageServiceHolder kept in the view tag. The numbers are parsed again from the entity strings
 * on every getView call.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import biz.melralor.app.chinatelecom.entity.PackageServiceEntity;
import biz.melralor.app_china_telecom.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.regex.Pattern;

public final class PackageServiceAdapter extends BaseAdapter {
	private List<PackageServiceEntity> entities;
	private Context context;
	private LayoutInflater inflater;

	public PackageServiceAdapter(Context context,
			List<PackageServiceEntity> entities) {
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
		PackageServiceEntity entity = this.entities
				.get(position);

		PackageServiceHolder holder;

		if (cview == null) {
			cview = this.inflater.inflate(R.layout.item_serach_package_service,
					null);
			holder = new PackageServiceHolder(cview);
			cview.setTag(holder);
		} else {
			holder = (PackageServiceHolder) cview.getTag();
		}

		holder.titleView.setRtlText(entity.getSaletype());

		// Keeps only digits and dots, so "1.5GB" parses as 1.5; a value that is no number after
		// that, such as a word for unlimited, leaves the total at 0: no percent and an empty bar.
		Pattern p = Pattern.compile("[^0-9.]");
		// Both start at 0 and are parsed in order. If the used amount parses but the total fails,
		// usenum keeps its value and totalnum stays 0. An empty string after stripping also
		// throws, for example "unlimited" becomes "". The totalnum > 0 checks below then hide the
		// percent and bar.
		float usenum = 0, totalnum = 0;
		try {
			usenum = Float.valueOf(p.matcher(entity.getUsenum()).replaceAll("").trim())
					.floatValue();
			totalnum = Float.valueOf(p.matcher(entity.getTotalnum()).replaceAll("")
					.trim()).floatValue();
		} catch (NumberFormatException e) {
			// the total stays 0
		}

		// A percent instance multiplies by 100, so 0.375 prints as 38%. With at most three integer
		// digits, a ratio of 12.0 keeps only the low digits, showing 200%.
		NumberFormat numberFormat = NumberFormat.getPercentInstance();
		numberFormat.setMaximumFractionDigits(0);
		numberFormat.setMaximumIntegerDigits(3);

		holder.valueView
				.setRtlText(":\u0626\u0649\u0634\u0644\u0649\u062a\u0649\u0644\u062f\u0649");
		// Checking totalnum first avoids a float division by zero, which would give Infinity or
		// NaN rather than throw.
		holder.percentView.setRtlText(totalnum > 0 ? numberFormat.format(usenum / totalnum) : "");
		holder.sumTitleView
				.setRtlText(":\u064a\u06c8\u0631\u06c8\u0634\u0644\u06c8\u0643 \u0626\u0648\u0645\u06c7\u0645\u0649\u064a \u0645\u0649\u0642\u062f\u0627\u0631\u0649");
		// The raw strings, units included, go to the value views. Setting every view, even to "",
		// on each bind keeps a recycled row from showing text left by its earlier entry.
		holder.sumValueView.setRtlText(entity.getTotalnum());
		holder.useTitleView
				.setRtlText(":\u0626\u0649\u0634\u0644\u0649\u062a\u0649\u0644\u062f\u0649");
		holder.useValueView.setRtlText(entity.getUsenum());

		holder.sumUnitView.setRtlText("");
		holder.useUnitView.setRtlText("");

		// Example: used "300MB" of "1024MB" gives 300 / 1024 × 100 = 29.3, rounded to 29.
		holder.progressBar.setProgress(totalnum > 0 ? Math.round(usenum / totalnum * 100.0F) : 0);

		return cview;
	}
}
