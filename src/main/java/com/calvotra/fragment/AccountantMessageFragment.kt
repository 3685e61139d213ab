/*
 * Message list tab inside MessageNotificationActivity. On every resume it asks ApiFacade for
 * notifications with type argument 2. The callback fills a ListView with MessageListAdapter, or
 * hides the list and shows the no-data view.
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

class AccountantMessageFragment : BaseFragment() {
    private var activity: MessageNotificationActivity? = null
    val messageActivity: MessageNotificationActivity?
        get() = activity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_child_message, container, false)
        // The cast throws if the fragment is hosted by any other activity.
        activity = getActivity() as MessageNotificationActivity
        return v
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes the list whenever the user comes back.
        init()
    }

    private fun init() {
        loadMessages()
    }

    fun loadMessages() {
        // activity is set in onCreateView, which runs before onResume, so the !! holds here.
        ApiFacade.getNotifications(BasicLoadingObserver(activity!!, messageCallback, false), 2)
    }

    /**
     * 获取消息列表
     */
    private val messageCallback: ResultListener<ResponseBody> = object : ResultListener<ResponseBody> {
        override fun onNext(response: ResponseBody) {
            // The response can arrive after the view is destroyed; returning then avoids touching
            // a null root.
            if (view == null) return
            try {
                val resultStr = response.string()
                val json = JSONObject(resultStr)
                Logger.d(json)
                // Only code 0 builds the list; any other code shows the empty state.
                if (json["code"] == 0) {
                    // The JSON is serialized back to a string and parsed by Gson into the entity,
                    // whose data holds the items.
                    val result = Gson().fromJson(json.toString(), MessageNotificationEntity::class.java)
                    val infos = result.data
                    val msgListAdapter = MessageListAdapter(messageActivity!!, infos)
                    val mMessageList = view!!.findViewById<ListView>(R.id.mMessageList)
                    mMessageList.adapter = msgListAdapter
                    mMessageList.visibility = View.VISIBLE
                    view!!.findViewById<View>(R.id.mNoData).visibility = View.GONE
                } else {
                    val mMessageList = view!!.findViewById<ListView>(R.id.mMessageList)
                    mMessageList.visibility = View.GONE
                    val mNoData = view!!.findViewById<View>(R.id.mNoData)
                    mNoData.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                // Any read or parse failure also falls back to the empty state.
                val mMessageList = view!!.findViewById<ListView>(R.id.mMessageList)
                mMessageList.visibility = View.GONE
                val mNoData = view!!.findViewById<View>(R.id.mNoData)
                mNoData.visibility = View.VISIBLE
            }
        }
    }

}
