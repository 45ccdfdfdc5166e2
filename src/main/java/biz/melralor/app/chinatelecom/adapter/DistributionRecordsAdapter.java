/*
 * Backs a list view with distribution records, one row per record showing its pay time, amount and
 * pay type. When the list passes a recycled row, getView reuses it. The row's text views are
 * looked up once per inflated row and kept in a DistributionRecordsViewHolder stored as the row's
 * tag.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import biz.melralor.app.chinatelecom.entity.DistributionRecordsEntity;
import biz.melralor.app_china_telecom.R;

import java.util.List;

public final class DistributionRecordsAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so getCount and getView read whatever the list holds at the
     * time they are called.
     */
    private List<DistributionRecordsEntity> records;
    private Context context;
    private LayoutInflater inflater;

    public DistributionRecordsAdapter(Context context, List<DistributionRecordsEntity> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(context);
    }

    public final int getCount() {
        return records.size();
    }

    public final Object getItem(int position) {
        return records.get(position);
    }

    public final long getItemId(int position) {
        // The id is the position itself, so it names a slot in the list rather than a particular
        // record.
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        DistributionRecordsEntity record = records.get(position);
        DistributionRecordsViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_serach_distribution_records, null);
            viewHolder = new DistributionRecordsViewHolder(view);
            view.setTag(viewHolder);
        } else {
            // A recycled row always carries the holder set when it was first inflated, so its
            // views need no second lookup.
            viewHolder = (DistributionRecordsViewHolder) view.getTag();
        }
        viewHolder.dateView.setRtlText(record.getPaytime());
        viewHolder.sumView.setRtlText(record.getMoney());
        viewHolder.methodView.setRtlText(record.getPaytype());
        return view;
    }
}
