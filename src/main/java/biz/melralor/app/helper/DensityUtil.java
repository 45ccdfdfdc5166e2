/*
 * Converts dp to pixels with half-up rounding: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.
 */
package biz.melralor.app.helper;

import android.content.Context;

public final class DensityUtil {

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
