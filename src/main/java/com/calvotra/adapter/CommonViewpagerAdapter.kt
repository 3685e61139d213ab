/*
 * Pages through a fixed list of prebuilt views. Each view is added to the container when its page
 * is created and removed when it is destroyed, and the view itself serves as the page key.
 */
package com.calvotra.adapter

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class CommonViewpagerAdapter(private val mList: List<View>) : PagerAdapter() {

    override fun isViewFromObject(view: View, o: Any): Boolean = view == o

    override fun getCount(): Int = mList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A view that still has a parent cannot be added again, so destroyItem must always remove
        // it first.
        container.addView(mList[position])
        return mList[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(mList[position])
    }

}
