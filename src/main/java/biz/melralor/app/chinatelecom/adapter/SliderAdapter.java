/*
 * Pages a ViewPager through slider images, one page per entity. instantiateItem inflates a page,
 * shows the entity's drawable, adds the page to the container and returns the page view as its own
 * key. isViewFromObject matches that key by identity, and destroyItem removes it. Each image's
 * click goes to a SliderClickListener built with this adapter and the page's entity.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import biz.melralor.app.chinatelecom.entity.SliderDataEntity;
import biz.melralor.app.chinatelecom.ui.HomeActivity;
import biz.melralor.app_china_telecom.R;

import java.util.List;

public class SliderAdapter extends PagerAdapter {

    /**
     * Package-visible so the slider's click listener can reach the home screen through the
     * adapter.
     */
    HomeActivity activity;
    private Context context;
    private List<SliderDataEntity> entities;

    public SliderAdapter(Context context, List<SliderDataEntity> entities) {
        this.context = context;
        // The context must be a HomeActivity; any other context makes this cast throw
        // ClassCastException.
        this.activity = (HomeActivity) this.context;
        this.entities = entities;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getCount() {
        return entities.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {

        View view;
        ImageHolder viewHolder;

        SliderDataEntity entity = entities.get(position);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.item_slider, null);

        viewHolder = new ImageHolder();
        // The tag is set before the holder's field is assigned; it holds the same object, so the
        // later assignment is visible through it.
        view.setTag(viewHolder);

        viewHolder.imageView = (ImageView) view.findViewById(R.id.iv_img);
        // The drawable is set as the view's background, so it is stretched to the image view's
        // bounds.
        viewHolder.imageView.setBackgroundDrawable(entity.getDrawable());
        ((ViewPager) container).addView(view, 0);

        // A fresh listener per page ties each image to its own entity.
        viewHolder.imageView.setOnClickListener(new SliderClickListener(this, entity));
        return view;
    }

    public boolean isViewFromObject(View view, Object object) {
        return (view == (View) object);
    }
}
