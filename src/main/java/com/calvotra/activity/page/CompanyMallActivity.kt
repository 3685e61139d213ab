/*
 * Screen for requesting one of three dedicated services. The type passed in the intent picks the
 * title and image, and the button submits that same type through ApiFacade. The server reply is
 * parsed as JSON, and its "msg" field is shown as a toast by the shared observer.
 */
package com.calvotra.activity.page

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import com.calvotra.R
import com.calvotra.base.BaseActivity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.view.CustomTitleBar
import com.calvotra.view.CustomToast
import okhttp3.ResponseBody
import org.jetbrains.anko.imageResource
import org.json.JSONObject

/**
 * 企服-专属服务申请
 */
class CompanyMallActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_trademark)

        // A missing extra defaults to type 1. A value outside 1..3 matches no branch, so the
        // layout's own title and image stay and the button sends nothing.
        val mDedicatedServiceType = intent.getIntExtra("DEDICATED_SERVICE", 1)

        when (mDedicatedServiceType) {

            1 -> {
                findViewById<CustomTitleBar>(R.id.mTitleBar).setTitle("税务优化")
                findViewById<ImageView>(R.id.mINeedIV).imageResource = R.drawable.img_tax_optimize
            }
            2 -> {
                findViewById<CustomTitleBar>(R.id.mTitleBar).setTitle("注册商标")
                findViewById<ImageView>(R.id.mINeedIV).imageResource = R.drawable.img_register_trademark
            }
            3 -> {
                findViewById<CustomTitleBar>(R.id.mTitleBar).setTitle("网站建设")
                findViewById<ImageView>(R.id.mINeedIV).imageResource = R.drawable.img_web_construction
            }
        }

        findViewById<Button>(R.id.mINeedBTN).setOnClickListener {

            // Inside ApiFacade.run, applyDedicatedService is callable without a qualifier. Each
            // branch passes the number it matched, so type 2 sends 2.
            ApiFacade.run {

                when (mDedicatedServiceType) {

                    1 -> applyDedicatedService(BasicLoadingObserver(this@CompanyMallActivity, observer, true), 1)
                    2 -> applyDedicatedService(BasicLoadingObserver(this@CompanyMallActivity, observer, true), 2)
                    3 -> applyDedicatedService(BasicLoadingObserver(this@CompanyMallActivity, observer, true), 3)
                }
            }
        }
    }

    /**
     * This is initialised when the instance is built, before onCreate runs, so it already exists
     * when a click uses it.
     */
    private val observer: ResultListener<ResponseBody> = object : ResultListener<ResponseBody> {

        override fun onNext(t: ResponseBody) {

            // The body is read once as a string. If the reply is not JSON or has no "msg" key,
            // JSONObject or getString throws JSONException.
            CustomToast.showToast(this@CompanyMallActivity, JSONObject(t.string()).getString("msg"))

        }
    }
}
