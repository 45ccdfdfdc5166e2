/*
 * Holds the date, amount and method text views of one distribution-record row, found by id once
 * when the row is inflated.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.view.View;

import biz.melralor.app.widget.textview.MelralorBizTextView;
import biz.melralor.app_china_telecom.R;

final class DistributionRecordsViewHolder {

    MelralorBizTextView dateView;
    MelralorBizTextView sumView;
    MelralorBizTextView methodView;

    public DistributionRecordsViewHolder(View view) {
        dateView = (MelralorBizTextView) view.findViewById(R.id.tv_date_value);
        sumView = (MelralorBizTextView) view.findViewById(R.id.tv_sum_value);
        methodView = (MelralorBizTextView) view.findViewById(R.id.tv_method_value);
    }
}
