/*
 * Fetches notifications and shows them in a ListView, or shows a no-data view when the reply's
 * code is not 0 or reading it throws. onResume calls init, which calls loadData, which passes
 * messageObserver in a BasicLoadingObserver to ApiFacade.getNotifications. messageActivity is set
 * in onCreateView and serves as the context for both the loader and MessageListAdapter, so it must
 * be set before any load.
 */
package com.calvotra.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import com.orhanobut.logger.Logger
import com.google.gson.Gson
import com.calvotra.R
import com.calvotra.activity.MessageNotificationActivity
import com.calvotra.adapter.MessageListAdapter
import com.calvotra.base.BaseFragment
import com.calvotra.entity.MessageNotificationEntity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener

import okhttp3.ResponseBody

import org.json.JSONObject

class SystemMessageFragment : BaseFragment() {
    /**
     * Readable from outside but assigned only in onCreateView. The cast there throws if the host
     * is another activity type.
     */
    var messageActivity: MessageNotificationActivity? = null
        private set

    private val messageObserver = object : ResultListener<ResponseBody> {
        override fun onNext(response: ResponseBody) {
            // Guards against a reply that lands after the view is destroyed.
            if (view == null) return
            // Any exception in reading, parsing or mapping, such as a missing "code" key or a body
            // Gson cannot map, goes to the catch and shows the no-data view.
            try {
                val jsonObject = JSONObject(response.string())
                // Logs the whole parsed reply at debug level through Logger.
                Logger.d(jsonObject)
                if (jsonObject.get("code") == 0) {
                    val data =
                        Gson().fromJson<MessageNotificationEntity>(
                            jsonObject.toString(),
                            MessageNotificationEntity::class.java
                        ).data
                    val adapter =
                        MessageListAdapter(messageActivity!!, data, true)
                    // Both views are switched in each branch, so a later reload can move from the
                    // empty state back to a filled list.
                    view!!.findViewById<ListView>(R.id.mMessageList).setAdapter(adapter)
                    view!!.findViewById<ListView>(R.id.mMessageList).visibility = View.VISIBLE
                    view!!.findViewById<View>(R.id.mNoData).visibility = View.GONE
                } else {
                    view!!.findViewById<ListView>(R.id.mMessageList).visibility = View.GONE
                    view!!.findViewById<View>(R.id.mNoData).visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                view!!.findViewById<ListView>(R.id.mMessageList).visibility = View.GONE
                view!!.findViewById<View>(R.id.mNoData).visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val rootView = layoutInflater.inflate(R.layout.fragment_child_message, viewGroup, false)
        messageActivity = getActivity() as MessageNotificationActivity
        return rootView
    }

    override fun onResume() {
        super.onResume()
        init()
    }

    /**
     * init only forwards to loadData, so the list is requested again on every resume.
     */
    private fun init() {
        loadData()
    }

    fun loadData() {
        ApiFacade.getNotifications(
            BasicLoadingObserver(
                messageActivity!!,
                messageObserver,
                false
            ), 1
        )
    }
}
