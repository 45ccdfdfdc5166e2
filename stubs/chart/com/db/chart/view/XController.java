// Stand-in for the com.db.chart chart library: only the members this app calls.
package com.db.chart.view;

public class XController {

	/** Labels are drawn outside the chart area, under it. */
	public enum LabelPosition {
		/**
		 * Only OUTSIDE exists here, while the library also offers NONE and INSIDE.
		 */
		OUTSIDE
	}
}
