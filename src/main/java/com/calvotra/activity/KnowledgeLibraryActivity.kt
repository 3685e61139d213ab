/*
 * Shows a paged news list backed by mList, which is filled from ApiFacade.getNewList and shown
 * through HomeNewsAdapter in mKnowledgeLibraryLV. The first page loads in init. Pull-to-refresh
 * resets page to 1 and empties the list before fetching, while load-more increments page and
 * appends. Every reply goes through newsObserver, which either appends items and ends the refresh
 * or load-more animation, or switches to mNoData. Tapping a row opens CommonWebViewActivity with
 * that item's url.
 */
package com.calvotra.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.calvotra.R
import com.calvotra.adapter.HomeNewsAdapter
import com.calvotra.base.BaseActivity
import com.calvotra.entity.HomeNewsEntity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.util.Logger
import com.calvotra.view.CommonWebViewActivity
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_knowledge_library.*
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * 知识库
 */
class KnowledgeLibraryActivity : BaseActivity() {

    /**
     * Page to request, starting at 1; refresh resets it and load-more increments it before each
     * request.
     */
    var page = 1
    private var mList: ArrayList<HomeNewsEntity.DataBean> = ArrayList<HomeNewsEntity.DataBean>()
    var newsAdapter: HomeNewsAdapter? = null
    /**
     * Returns mList itself, the same object handed to HomeNewsAdapter, so clearing or adding
     * through it changes the list the adapter was given.
     */
    val newsList: ArrayList<HomeNewsEntity.DataBean>
        get() {
            return mList
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_knowledge_library)

        // The adapter is bound before init runs, so the first reply appends into a list that is
        // already attached.
        newsAdapter = HomeNewsAdapter(this, mList)

        mKnowledgeLibraryLV.adapter = newsAdapter
        init()
    }

    private fun init() {
        //首次加載數據
        ApiFacade.getNewList(BasicLoadingObserver(this, newsObserver, true), page)

        mKnowledgeRefresh.setOnRefreshListener(OnRefreshListener {
            it ->
            page = 1
            // Emptied before the request, so the page 1 reply appends into an empty list instead
            // of after stale rows; after two pages of 10 items, a refresh leaves 10, not 30.
            newsList.clear()
            newsAdapter?.notifyDataSetChanged()
            //加載新數據
            ApiFacade.getNewList(BasicLoadingObserver(this, newsObserver, true), page)
        })

        mKnowledgeRefresh.setOnLoadMoreListener(OnLoadMoreListener {
            // This is the only getNewList call that passes false for the third argument; the
            // others pass true.
            it ->
            page += 1
            //加載新數據
            ApiFacade.getNewList(BasicLoadingObserver(this, newsObserver, false), page)
        })

        mKnowledgeLibraryLV.setOnItemClickListener { parent, view, position, id ->
            val intent = Intent(this, CommonWebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("title", "NEWS")
            // Each tap opens a new web view screen titled NEWS with the item's url.
            val item = newsList[position]
            bundle.putString("url", item.url)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    private val newsObserver: ResultListener<ResponseBody> =
        object : ResultListener<ResponseBody> {
            override fun onNext(t: ResponseBody) {
                try {

                    // Made visible on every reply before the outcome is known, which undoes any
                    // earlier switch to mNoData.
                    mKnowledgeRefresh.visibility = View.VISIBLE
                    mNoData.visibility = View.GONE

                    val dataString = t.string()

                    val responseJO = JSONObject(dataString)

                    Logger.logDebug(responseJO)

                    // A non-zero code hides the refresh view only when no items have been loaded
                    // on earlier pages.
                    if (responseJO.get("code") == 0) {
                        // A page is appended rather than substituted, so page 3 adds its items
                        // after those of pages 1 and 2.
                        val newInf = Gson().fromJson(responseJO.toString(), HomeNewsEntity::class.java)
                        newsList.addAll(newInf.data)
                        newsAdapter?.notifyDataSetChanged()

                        mKnowledgeRefresh.finishRefresh()
                        mKnowledgeRefresh.finishLoadMore()
                    } else {
                        //沒有更多數據
                        mKnowledgeRefresh.finishRefresh(false)
                        // Both animations are ended as failed because the same observer serves
                        // refresh and load-more and does not track which one started the request.
                        mKnowledgeRefresh.finishLoadMore(false)

                        if (newsList.isEmpty()) {
                            mKnowledgeRefresh.visibility = View.GONE
                            mNoData.visibility = View.VISIBLE
                        }
                    }


                } catch (e: Exception) {
                    //沒有更多數據
                    mKnowledgeRefresh.finishRefresh(false)
                    mKnowledgeRefresh.finishLoadMore(false)

                    // Unlike a non-zero code, an exception hides the list even when earlier pages
                    // are already loaded.
                    mKnowledgeRefresh.visibility = View.GONE
                    mNoData.visibility = View.VISIBLE
                }
            }
        }
}
