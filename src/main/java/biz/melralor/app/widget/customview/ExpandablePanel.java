/*
 * Show-more panel driven by a ValueAnimator. The constructor reads the four attributes,
 * onFinishInflate wires the handle and starts the content at collapsedHeight, onClick chooses a
 * target height and starts the animator, and onAnimationUpdate writes each animated value into the
 * content's layout height. expanded flips as soon as the animation starts, so listeners and the
 * next tap see the new state while the height is still changing.
 */
package biz.melralor.app.widget.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import biz.melralor.attrs.AttrIds;

/**
 * LinearLayout with a handle view and a content view, both named by the layout attributes
 * handle and content. A tap on the handle opens the content to its full height or closes it to
 * collapsedHeight, over animationDuration milliseconds.
 */
public class ExpandablePanel extends LinearLayout implements View.OnClickListener,
		ValueAnimator.AnimatorUpdateListener {
	private final int handleId;
	private final int contentId;
	private final int collapsedHeight;
	private final int animationDuration;
	private View content;
	private boolean expanded = false;
	private ExpandCallback listener;

	public ExpandablePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Missing attributes fall back to 0. Handle and content must both be set, because
		// onFinishInflate looks up both ids and uses the views it finds.
		TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.ExpandablePanel);
		handleId = a.getResourceId(AttrIds.ExpandablePanel_handle, 0);
		contentId = a.getResourceId(AttrIds.ExpandablePanel_content, 0);
		collapsedHeight = a.getDimensionPixelSize(AttrIds.ExpandablePanel_collapsedHeight, 0);
		animationDuration = a.getInteger(AttrIds.ExpandablePanel_animationDuration, 0);
		a.recycle();
	}

	public void setOnExpandListener(ExpandCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findViewById(handleId).setOnClickListener(this);
		content = findViewById(contentId);
		// Set before the first layout so the panel starts closed, matching expanded being false.
		content.getLayoutParams().height = collapsedHeight;
	}

	@Override
	public void onClick(View v) {
		int target = collapsedHeight;
		if (!expanded) {
			// Measures at the current exact width with unbounded height to get the full natural
			// height; for example, text wrapping to 5 lines of 48 px gives 240.
			content.measure(MeasureSpec.makeMeasureSpec(content.getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			target = content.getMeasuredHeight();
		}
		// Starts from the current on-screen height, so a tap in mid-animation begins from wherever
		// the content is.
		ValueAnimator animator = ValueAnimator.ofInt(content.getHeight(), target);
		animator.setDuration(animationDuration);
		animator.addUpdateListener(this);
		animator.start();
		expanded = !expanded;
		if (listener != null) {
			if (expanded) {
				listener.onExpand();
			} else {
				listener.onCollapse();
			}
		}
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		content.getLayoutParams().height = (Integer) animation.getAnimatedValue();
		// Each frame needs a new layout pass for the changed height to take effect on screen.
		content.requestLayout();
	}
}
