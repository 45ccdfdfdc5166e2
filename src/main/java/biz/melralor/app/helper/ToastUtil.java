/*
 * Shows short toasts. Every named variant, from showToast to showError, forwards to show, so they
 * differ only in name and not in look or duration.
 */
package biz.melralor.app.helper;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {

	public static void show(String text, Context context) {
		// makeText needs a thread with a Looper, normally the main thread, so calls from worker
		// threads must be posted there first.
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(String text, Context context) {
		show(text, context);
	}

	public static void showMessage(String text, Context context) {
		show(text, context);
	}

	public static void showNotice(String text, Context context) {
		show(text, context);
	}

	public static void showInfo(String text, Context context) {
		show(text, context);
	}

	public static void showSuccess(String text, Context context) {
		show(text, context);
	}

	public static void showWarning(String text, Context context) {
		show(text, context);
	}

	public static void showError(String text, Context context) {
		show(text, context);
	}
}
