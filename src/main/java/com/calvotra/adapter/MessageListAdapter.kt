/*
 * Binds message notifications into list rows. The unread marker shows only for unread items.
 * Tapping a row opens a MessageNotificationDialog with the item's title, content, id and payment
 * fields. The system flag, false by default, chooses the avatar for every row of this adapter.
 */
package com.calvotra.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calvotra.R
import com.calvotra.base.CustomBaseAdapter
import com.calvotra.entity.MessageNotificationEntity
import com.calvotra.view.MessageNotificationDialog
import org.jetbrains.anko.imageResource

class MessageListAdapter(val mContext: Context, mDataList: List<MessageNotificationEntity.DataBean>, private val system: Boolean = false) : CustomBaseAdapter<MessageNotificationEntity.DataBean>(mContext, mDataList) {
    override fun getLayoutID(): Int = R.layout.item_message_notification_list

    override fun getViews(): MutableList<Int> = mutableListOf(
            R.id.mUnreadTV, R.id.mTitleTV, R.id.mDateTV,
            R.id.mContentTV, R.id.mMessageLL, R.id.mHeadIconIV
    )

    override fun initData(entity: MessageNotificationEntity.DataBean, mList: MutableList<View>, i: Int) {
        // A read item hides the marker with GONE, so it takes no space in the row.
        if (entity.isIs_read) (mList[0] as TextView).visibility = View.GONE else (mList[0] as TextView).visibility = View.VISIBLE
        (mList[1] as TextView).text = entity.title
        (mList[2] as TextView).text = entity.pushTime
        (mList[3] as TextView).text = entity.content
        // Each tap builds a new dialog, so tapping twice before it closes can stack two dialogs.
        mList[4].setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MessageNotificationDialog(mContext, entity.title, entity.content, entity.id, entity.pay_log_id,
                        entity.pay_status).apply {
                    // Back and outside taps cannot close the dialog, so it has to dismiss itself.
                    setCancelable(false)
                    show()
                }
            }
        })
        // Pass system = true for system notices; otherwise every row shows the accountant avatar.
        if (system) {
            (mList[5] as ImageView).imageResource = R.drawable.icon_message_notification_system
        } else {
            (mList[5] as ImageView).imageResource = R.drawable.icon_accountant_head
        }
    }
}
