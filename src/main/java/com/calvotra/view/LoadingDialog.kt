/*
 * A dialog that plays the loading GIF, loaded through Glide into mLoadGif, and has no other
 * content or actions.
 */
package com.calvotra.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.calvotra.R

class LoadingDialog(context: Context, theme: Int = R.style.dialog) : Dialog(context, theme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_dialog_loading)
        // Runs after setContentView, so mLoadGif exists when Glide is pointed at it.
        Glide.with(context).load(R.drawable.gif_loading).into(findViewById<ImageView>(R.id.mLoadGif))
    }
}
