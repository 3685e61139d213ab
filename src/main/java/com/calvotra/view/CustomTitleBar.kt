/*
 * A title bar that inflates item_title_bar into itself and makes the back arrow finish the host
 * activity. The title and a yellow variant can be set from XML attributes when the view is built,
 * or later through the public methods. Each method looks up its child views by id on every call.
 * yellowStyle and whiteStyle both set the text color, background and arrow icon, so whichever runs
 * last decides the look.
 */
package com.calvotra.view

import android.app.Activity
import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.calvotra.R
import com.calvotra.util.AppUtil

import org.jetbrains.anko.backgroundResource

class CustomTitleBar: RelativeLayout{

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null): super(context, attrs){
        LayoutInflater.from(context).inflate(R.layout.item_title_bar, this)
        // The context must be an Activity, or the cast throws when the arrow is tapped.
        findViewById<ImageView>(R.id.mBackIv).setOnClickListener {(context as Activity).finish()}
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar)
            // Index 0 is read as the title and index 1 as the yellow flag, so they must match the
            // order of R.styleable.CustomTitleBar.
            val text = ta.getString(0)
            val yellow = ta.getBoolean(1,false)
            // The title is set only when the attribute is present, so a missing title keeps the
            // layout's default text.
            text?.apply { setTitle(text) }
            if (yellow) {
                yellowStyle()
            }
            // Recycled only after both values have been read.
            ta.recycle()
        }
    }

    fun setTitle(str: String) {
        val titleTv: TextView = findViewById<TextView>(R.id.mTitleTv)
        titleTv.text = str
    }

    fun yellowStyle() {
        val titleTv: TextView = findViewById<TextView>(R.id.mTitleTv)
        val backRl: RelativeLayout = findViewById(R.id.mBackground)
        val backIv: ImageView = findViewById<ImageView>(R.id.mBackIv)
        titleTv.setTextColor(AppUtil.getColor(context, R.color.white))
        backRl.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.app_title))
        backIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_arrow_left_right))
    }

    fun whiteStyle() {
        val titleTv: TextView = findViewById<TextView>(R.id.mTitleTv)
        val backRl: RelativeLayout = findViewById<RelativeLayout>(R.id.mBackground)
        val backIv: ImageView = findViewById<ImageView>(R.id.mBackIv)
        titleTv.setTextColor(AppUtil.getColor(context, R.color.black))
        // Unlike yellowStyle, this sets a color resource as the background rather than a drawable.
        backRl.backgroundResource=R.color.white
        backIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_back_black))
    }

    /**
     * GONE also removes the arrow's space from the layout, not just its image.
     */
    fun noBack(){
        val backIv: ImageView = findViewById<ImageView>(R.id.mBackIv)
        backIv.visibility = View.GONE
    }

    /**
     * Installs the same finish-on-click listener as the constructor, replacing any listener set on
     * the arrow since then.
     */
    fun backHome(){
        findViewById<ImageView>(R.id.mBackIv).setOnClickListener {(context as Activity).finish()}
    }
}
