/*
 * Backs a ViewPager with one centre-cropped ImageView per drawable resource id in the array. Each
 * page is created on demand and removed from the container when the pager discards it.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 首页轮播图: one page per image id
 */
public class MyLoopViewPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Resource ids in page order; the array length is the page count, so an empty array gives no
     * pages.
     */
    private int[] imgIdArr;

    public MyLoopViewPagerAdapter(Context context, int[] imgIdArr) {
        this.context = context;
        this.imgIdArr = imgIdArr;
    }

    @Override
    public int getCount() {
        return imgIdArr.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Comparing by identity works because instantiateItem returns the ImageView itself as the
        // page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(imgIdArr[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
