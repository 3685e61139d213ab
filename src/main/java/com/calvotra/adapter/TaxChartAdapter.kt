/*
 * Shows a row of selectable year labels styled as segmented buttons, with at most one highlighted
 * at a time. Selection state lives in isClicks, a flag list parallel to mList. A tap clears every
 * flag, sets the tapped one, redraws all rows and then reports the position to the listener. Each
 * bind picks a solid or a bordered look from the flag, and a left-rounded, right-rounded or square
 * shape from the position.
 */
package com.calvotra.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvotra.R
import com.calvotra.util.AppUtil

class TaxChartAdapter(
    private val mContext: Context,
    private val mList: List<String>,
    private val mOnItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<TaxChartAdapter.ViewHolder>() {
    /**
     * Built once in init from mList's size and filled with false, so no label is highlighted
     * before the first tap.
     */
    private val isClicks: MutableList<Boolean> = arrayListOf()

    init {
        for (i in mList.indices) {
            isClicks.add(false)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.item_tax_chart_list, null, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.mYearTV.text = mList[position]
        holder.itemView.setOnClickListener {
            for (i in isClicks.indices) {
                isClicks[i] = false
            }

            isClicks[position] = true
            // A full refresh is needed so the previously selected row is rebound with its border
            // look, not only the tapped row.
            notifyDataSetChanged()
            // Called after the flags change, so isClicks already marks the tapped position.
            mOnItemClickListener.onItemClick(position)
        }

        holder.itemView.setTag(holder.mYearTV)
        // The shape follows the position. With three labels, 0 gets the left-rounded drawable, 2
        // the right-rounded one and 1 a square one. A one-label list takes the position-0 branch.
        if (isClicks[position]) {
            if (position == 0) {
                holder.mYearTV.background = ContextCompat.getDrawable(mContext, R.drawable.bg_btn_solid_yellow_left_radius)
                holder.mYearTV.setTextColor(AppUtil.getColor(mContext, R.color.white))
            } else if (position == mList.size - 1) {
                holder.mYearTV.background = ContextCompat.getDrawable(
                    mContext, R.drawable.bg_btn_solid_yellow_right_radius
                )
                holder.mYearTV.setTextColor(AppUtil.getColor(mContext, R.color.white))
            } else {
                // The selected middle label gets a flat accent colour instead of a drawable, so it
                // has no rounded corners.
                holder.mYearTV.setBackgroundColor(AppUtil.getColor(mContext, R.color.colorAccent))
                holder.mYearTV.setTextColor(AppUtil.getColor(mContext, R.color.white))
            }
        } else {
            if (position == 0) {
                holder.mYearTV.background = ContextCompat.getDrawable(
                    mContext, R.drawable.bg_btn_border_yellow_left_radius
                )
                holder.mYearTV.setTextColor(AppUtil.getColor(mContext, R.color.colorAccent))
            } else if (position == mList.size - 1) {
                holder.mYearTV.background = ContextCompat.getDrawable(
                    mContext, R.drawable.bg_btn_border_yellow_right_radius
                )
                holder.mYearTV.setTextColor(AppUtil.getColor(mContext, R.color.colorAccent))
            } else {
                holder.mYearTV.background = ContextCompat.getDrawable(
                    mContext, R.drawable.bg_btn_border_yellow_no_radius
                )
                holder.mYearTV.setTextColor(AppUtil.getColor(mContext, R.color.colorAccent))
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var mYearTV: TextView = itemView.findViewById(R.id.mYearTV)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
