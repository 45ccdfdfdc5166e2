/*
 * Pages a ViewPager through guide images, one page per drawable. instantiateItem inflates a page,
 * adds it to the container and returns the page view itself as the key. isViewFromObject matches
 * that key by identity, and destroyItem removes it. On the last page a start area is shown, and
 * clicking it goes through GuideStartClickListener to the activity's finishGuide.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import biz.melralor.app.chinatelecom.ui.GuideActivity;
import biz.melralor.app_china_telecom.R;

import java.util.List;

public class GuideAdapter extends PagerAdapter {

    /**
     * Package-visible so GuideStartClickListener can call the activity directly.
     */
    GuideActivity activity;
	private List<Drawable> drawables;

	public GuideAdapter(GuideActivity activity, List<Drawable> drawables) {
        this.activity = activity;
		this.drawables = drawables;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public int getCount() {
		return drawables.size();
	}

	public Object instantiateItem(ViewGroup container, int position) {

		View view;
		GuideViewHolder viewHolder;

		Drawable drawable = drawables.get(position);

		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.item_guide, null);

		viewHolder = new GuideViewHolder();
		// The tag is set before the holder's fields are filled; it holds the same object, so the
		// later assignments are visible through it.
		view.setTag(viewHolder);

		viewHolder.image = (ImageView) view.findViewById(R.id.iv_img);
		viewHolder.startLayout = (RelativeLayout) view
				.findViewById(R.id.rl_start);

		viewHolder.image.setBackgroundDrawable(drawable);

		((ViewPager) container).addView(view, 0);

		// only the last page shows the start button
		if (position == drawables.size() - 1) {
			// With three drawables, only position 2 (size 3 minus 1) reaches this branch.
			viewHolder.startLayout.setVisibility(View.VISIBLE);
			viewHolder.startLayout.setOnClickListener(new GuideStartClickListener(this));
		} else {
			// GONE rather than INVISIBLE, so the start area takes no space on earlier pages.
			viewHolder.startLayout.setVisibility(View.GONE);
		}

		return view;
	}

	public boolean isViewFromObject(View view, Object object) {
		return (view == (View) object);
	}
}
