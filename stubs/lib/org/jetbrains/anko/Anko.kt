// Stand-in for the Anko library (org.jetbrains.anko), which no registry serves: just the helpers the app calls.
@file:JvmName("Anko")
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.view.View

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    for ((key, value) in params) {
        // Other value types become their toString() text here. Anko keeps Float, Double,
        // Serializable, Parcelable, Bundle and array extras as their own types and throws
        // AnkoException for unsupported ones.
        when (value) {
            null -> intent.putExtra(key, null as String?)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value.toString())
        }
    }
    startActivity(intent)
}

fun Context.toast(message: CharSequence): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

/** Builds a RelativeLayout, lets [init] set it up, and makes it the activity's content view. */
inline fun Activity.relativeLayout(init: RelativeLayout.() -> Unit): RelativeLayout {
    val layout = RelativeLayout(this)
    layout.init()
    setContentView(layout)
    return layout
}

var ImageView.imageResource: Int
    get() = throw UnsupportedOperationException("write-only property")
    set(value) = setImageResource(value)

var View.backgroundResource: Int
    get() = throw UnsupportedOperationException("write-only property")
    set(value) = setBackgroundResource(value)

var View.backgroundColorResource: Int
    get() = throw UnsupportedOperationException("write-only property")
    set(value) = setBackgroundColor(context.resources.getColor(value))

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

var TextView.textColorResource: Int
    get() = throw UnsupportedOperationException("write-only property")
    set(value) = setTextColor(context.resources.getColor(value))
