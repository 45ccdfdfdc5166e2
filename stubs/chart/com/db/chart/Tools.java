// Stand-in for the com.db.chart chart library: only the members this app calls.
package com.db.chart;

import android.content.res.Resources;

public class Tools {

	public static float fromDpToPx(float dp) {
		return dp * Resources.getSystem().getDisplayMetrics().density;
	}
}
