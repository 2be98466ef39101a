/*
 * Turns a list of banner images into pager pages. Each page is a new ImageView, scaled to fit
 * whole, and Picasso loads the banner's image address into it. The pager asks for pages as it
 * needs them and removes each page it discards.
 */
package com.lanrania.hasinchi.adpters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lanrania.hasinchi.model.BannerPojo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductSliderAdapter extends PagerAdapter {
    private Context context;
    private List<BannerPojo> bannersList;

    public ProductSliderAdapter(Context context, List<BannerPojo> bannersList, String type) {
        this.context = context;
        this.bannersList = bannersList;
    }

    @Override
    public int getCount() {
        return bannersList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the ImageView itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Picasso.with(context).load(bannersList.get(position).getImage()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
