/*
 * Sizes a dialog's window to 60% of the default display width, dims what lies behind it and gives
 * it an empty bitmap background.
 */
package biz.melralor.app.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Window;
import android.view.WindowManager;

public final class DialogHelper {

	public DialogHelper(){
	}
	
	public static void sizeDialog(Context context, Dialog dialog) {
		final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		
		// A 1080-pixel display gives a 648-pixel dialog; the cast drops any fraction.
		int wight = windowManager.getDefaultDisplay().getWidth();
		lp.width = (int) (wight * 0.6);
		lp.dimAmount = 0.35f;
		dialog.getWindow().setAttributes(lp);
		// The 0.35 dimAmount takes effect only with this flag set.
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
	}
}
