/*
 * Works entirely inside one FrameLayout. The constructor moves the activity's existing content
 * under it, setMenu adds the menu as the last child so it draws on top, and toggle switches that
 * child between GONE and VISIBLE with fresh layout params. drawChild paints the fade and shadow
 * just before the menu. onInterceptTouchEvent watches swipes only while the menu shows.
 * setContentView must run before construction, and setMenu must run before any other call that
 * touches menu, since those calls dereference it.
 */
package biz.melralor.app.widget.slidingmenu;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Side menu of an activity. It takes the place of the activity's content view and holds it, so
 * the menu set with setMenu lives in the same window and the activity finds its views by id.
 * toggle() shows the menu over the content, at the left (mode 0) or right (mode 1) side, or hides it.
 */
public class SlidingMenu extends FrameLayout {
	private View menu;
	/**
	 * 1 puts the menu at the right; every other value acts as the left side, because the code
	 * tests only for 1.
	 */
	private int mode = 0;
	/**
	 * 0 by default, so the shown menu covers the full width.
	 */
	private int behindOffset = 0;
	private float fadeDegree = 0;
	private Drawable shadow;
	private int shadowWidth = 0;
	private float downX;
	private float downY;

	// slideStyle 1: the activity's content view is wrapped, the only style this app uses
	public SlidingMenu(Activity activity, int slideStyle) {
		super(activity);
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		// Always taking index 0 keeps the children in their order; afterwards android.R.id.content
		// holds only this view.
		while (contentParent.getChildCount() > 0) {
			View content = contentParent.getChildAt(0);
			contentParent.removeViewAt(0);
			addView(content);
		}
		contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutResId) {
		// Inflating against this parent gives the menu FrameLayout params from its layout, while
		// attachToRoot false leaves the adding to the next line.
		menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
		addView(menu);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	// touches on the shown menu stay in the menu and never reach the content under it;
	// a horizontal swipe towards the menu's own side hides it (onInterceptTouchEvent)
	public void initTouchMode() {
		menu.setClickable(true);
	}

	// the menu starts hidden
	public void initBehindView() {
		menu.setVisibility(View.GONE);
	}

	// dims the content beside the shown menu: 0 not at all, 1 black
	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	// width of the content left uncovered beside the shown menu
	public void setBehindOffset(int behindOffset) {
		this.behindOffset = behindOffset;
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
	}

	public void setShadowWidth(int shadowWidth) {
		this.shadowWidth = shadowWidth;
	}

	// the menu shows at once, without sliding, so there is no scrolling to scale
	public void setBehindScrollScale(float behindScrollScale) {
	}

	public void toggle() {
		if (menu.getVisibility() == View.VISIBLE) {
			menu.setVisibility(View.GONE);
		} else {
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
					mode == 1 ? Gravity.RIGHT : Gravity.LEFT);
			if (mode == 1) {
				// Right-side example: a width of 480 and behindOffset 120 give a menu from x 120
				// to 480, leaving 120 px of content uncovered at the left.
				params.leftMargin = behindOffset;
			} else {
				params.rightMargin = behindOffset;
			}
			menu.setLayoutParams(params);
			menu.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (menu.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Distance moved towards the menu's own side: for a left menu, going from downX 300 to
			// 270 gives 30, which hides the menu if it beats both the touch slop and the vertical
			// drift.
			float towardsSide = mode == 1 ? event.getX() - downX : downX - event.getX();
			if (towardsSide > ViewConfiguration.get(getContext()).getScaledTouchSlop()
					&& towardsSide > Math.abs(event.getY() - downY)) {
				// the menu's buttons get a cancel, so the swipe clicks none of them
				toggle();
				return true;
			}
		}
		// Returning false lets the menu's children keep handling taps and vertical scrolls.
		return false;
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// The menu is the last child, so this runs after the content has been drawn; a GONE menu
		// is never drawn, so fade and shadow appear only while it shows.
		if (child == menu) {
			// fade and shadow lie on the content, under the menu
			canvas.drawColor(Color.argb((int) (fadeDegree * 255), 0, 0, 0));
			if (shadow != null) {
				int edge = mode == 1 ? menu.getLeft() : menu.getRight();
				// Left example: a menu right edge of 360 and shadowWidth 20 give bounds 360 to
				// 380, on the content just outside the menu.
				shadow.setBounds(mode == 1 ? edge - shadowWidth : edge, 0, mode == 1 ? edge : edge + shadowWidth, getHeight());
				shadow.draw(canvas);
			}
		}
		return super.drawChild(canvas, child, drawingTime);
	}
}
