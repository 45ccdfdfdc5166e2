/*
 * Builds its whole layout in code: a white vertical column with the title and message aligned
 * right, then a row of two buttons of equal width. Both buttons share one click handler, which
 * records which button was pressed and then closes the dialog.
 */
package biz.melralor.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import biz.melralor.app.helper.DialogHelper;
import biz.melralor.app.widget.textview.MelralorBizTextView;

/**
 * Question with an OK and a cancel button. confirmed tells, once the dialog is dismissed,
 * whether OK was pressed.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
	/**
	 * Starts false and is set here only in onClick, so closing the dialog with back or an outside
	 * tap leaves whatever value it already had.
	 */
	public boolean confirmed = false;
	private final MelralorBizTextView okButton;

	public ConfirmDialog(Context context, String title, String message) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 12 dp in pixels: on a density-2 screen pad is 24 px.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(pad, pad, pad, pad);
		addText(layout, title, 18).setGravity(Gravity.RIGHT);
		addText(layout, message, 15).setGravity(Gravity.RIGHT);
		LinearLayout buttons = new LinearLayout(context);
		layout.addView(buttons);
		// OK on the right, as the text reads from the right
		addText(buttons, "\u0628\u0649\u0643\u0627\u0631 \u0642\u0649\u0644\u0649\u0634", 16).setOnClickListener(this);
		okButton = addText(buttons, "\u0645\u0627\u0642\u06c7\u0644", 16);
		okButton.setOnClickListener(this);
		setContentView(layout);
		DialogHelper.sizeDialog(context, this);
	}

	private MelralorBizTextView addText(LinearLayout parent, String text, int size) {
		MelralorBizTextView view = new MelralorBizTextView(getContext());
		view.setTextColor(Color.BLACK);
		view.setTextSize(size);
		view.setGravity(Gravity.CENTER);
		int pad = (int) (8 * getContext().getResources().getDisplayMetrics().density);
		view.setPadding(pad, pad, pad, pad);
		view.setRtlText(text);
		// the buttons share their row equally
		int width = parent.getOrientation() == LinearLayout.HORIZONTAL ? 0 : LinearLayout.LayoutParams.MATCH_PARENT;
		parent.addView(view, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return view;
	}

	@Override
	public void onClick(View v) {
		// The comparison is by reference, so the other button, or any other view routed here, sets
		// false.
		confirmed = v == okButton;
		dismiss();
	}
}
