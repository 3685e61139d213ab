/*
 * Generic ListView adapter over a fixed list. Subclasses supply a layout id, a list of view ids
 * and initData, which binds one item. getView inflates the layout only when no row is recycled,
 * builds a holder that finds each id in getViews order and stores it in the row's tag. Recycled
 * rows reuse that holder.
 */
package com.calvotra.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * 适配器基类
 */

abstract class CustomBaseAdapter<T : Any>(private val mContext: Context, private val mDataList: List<T>) //数据集合
    : BaseAdapter() //适配器基类
{

    override fun getCount(): Int {
        return mDataList.size
    }

    override fun getItem(position: Int): T {
        return mDataList[position]
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the id, so ids change when the list changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: AdapterViewHolder<T>
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(getLayoutID(), parent, false)
            holder = AdapterViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // Relies on the tag set above; it is only set on rows this adapter inflated.
            holder = convertView.tag as AdapterViewHolder<T>
        }

        // views keeps getViews order: with getViews() = listOf(title, icon), views[0] is the title
        // view.
        initData(mDataList[position], holder.views, position)
        return view
    }

    protected abstract fun getLayoutID(): Int//控件布局ID
    protected abstract fun getViews(): List<Int>//控件ID集合(与下面数据相对应)

    protected abstract fun initData(data: T, views: MutableList<View>, position: Int)//数据源  控件集合  位置

    inner class AdapterViewHolder<T>//构造器获取全部要使用的view
    internal constructor(view: View) {//view 父布局

        var views: MutableList<View> //要使用的view
            private set
        init {
            views = mutableListOf()
            // getViews is called once for each new holder, not cached.
            for (id in this@CustomBaseAdapter.getViews()) {
                views.add(view.findViewById(id))
            }
        }
    }
}
