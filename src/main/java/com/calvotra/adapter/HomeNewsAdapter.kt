/*
 * Binds each news item's title and time into an item_home_news row. A null context fails at
 * construction through !!, while a null list is replaced by an empty one, so the adapter then
 * shows no rows.
 */
package com.calvotra.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.calvotra.R
import com.calvotra.base.CustomBaseAdapter
import com.calvotra.entity.HomeNewsEntity

/**
 * 资讯列表: one row (title, time) per article.
 */
class HomeNewsAdapter(context: Context?, dataList: List<HomeNewsEntity.DataBean>?) :
    CustomBaseAdapter<HomeNewsEntity.DataBean>(context!!, dataList ?: emptyList()) {

    override fun getLayoutID(): Int = R.layout.item_home_news

    /**
     * This order fixes the indices in initData: 0 is the title view and 1 is the time view.
     */
    override fun getViews(): List<Int> = listOf(R.id.mNewsTitleTV, R.id.mNewsTimeTV)

    override fun initData(data: HomeNewsEntity.DataBean, views: MutableList<View>, position: Int) {
        (views[0] as TextView).text = data.title
        (views[1] as TextView).text = data.time
    }
}
