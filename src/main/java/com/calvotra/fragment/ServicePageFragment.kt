/*
 * Lists services for the user's company. Four government-service rows are enabled or refused
 * according to the user's services list. Three rows open CompanyMallActivity with
 * DEDICATED_SERVICE set to 1, 2 or 3, and three rows open fixed activities. userData is fetched
 * from the same company-info call used elsewhere whenever the fragment resumes or is shown again.
 * initClick runs both before the fetch and after each successful one, because every listener
 * captures the services list at the moment it is bound.
 */
package com.calvotra.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.gson.Gson
import com.calvotra.HomeActivity
import com.calvotra.R
import com.calvotra.activity.BusinessValueAddActivity
import com.calvotra.activity.CompanyTaxConfirmActivity
import com.calvotra.activity.KnowledgeLibraryActivity
import com.calvotra.activity.PersonalIncomeTaxCalculatorActivity
import com.calvotra.activity.enums.LocalGSEnum
import com.calvotra.activity.page.CompanyMallActivity
import com.calvotra.base.BaseFragment
import com.calvotra.entity.UserInfoEntity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.BasicLoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.view.CustomToast

import okhttp3.ResponseBody

import org.jetbrains.anko.startActivity

import org.json.JSONObject

class ServicePageFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; the click handlers and loadUserInfo dereference it with !!.
     */
    private var activity: HomeActivity? = null
    private var userData: UserInfoEntity.DataBean? = null

    fun getHomeActivity(): HomeActivity? {

        return activity
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The cast needs the host to be HomeActivity; any other host throws here.
        activity = getActivity() as HomeActivity
        return inflater.inflate(R.layout.fragment_service_page, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This first binding uses whatever userData the last load left, which is null on the first
        // show. Taps made before the reply arrives therefore show the unavailable toast.
        initClick()
        loadUserInfo()
    }

    private fun initClick() {
        // Read once per binding; the listeners never read userData when tapped, which is why
        // loadUserInfo calls initClick again.
        val services = userData?.services

        view!!.findViewById<LinearLayout>(R.id.mGsChangeLL).setOnClickListener {
            handleServiceClick(services, LocalGSEnum.GS_CHANGE.type)
        }

        view!!.findViewById<LinearLayout>(R.id.mEditYearStatementLL).setOnClickListener {
            handleServiceClick(services, LocalGSEnum.EDIT_ANNALS.type)
        }


        view!!.findViewById<LinearLayout>(R.id.mRemoveErrorLL).setOnClickListener {
            handleServiceClick(services, LocalGSEnum.REMOVE_ABNORMAL.type)
        }

        view!!.findViewById<LinearLayout>(R.id.mCompanyCancellationLL).setOnClickListener {
            handleServiceClick(services, LocalGSEnum.COMPANY_CANCELLATION.type)
        }

        view!!.findViewById<LinearLayout>(R.id.mTaxOptimizingLL).setOnClickListener {
            // These three rows all open the same activity, and the DEDICATED_SERVICE extra of 1, 2
            // or 3 is the only difference between them.
            getHomeActivity()!!.startActivity<CompanyMallActivity>("DEDICATED_SERVICE" to 1)
        }

        view!!.findViewById<LinearLayout>(R.id.mRegisteredTrademarkLL).setOnClickListener {
            getHomeActivity()!!.startActivity<CompanyMallActivity>("DEDICATED_SERVICE" to 2)
        }

        view!!.findViewById<LinearLayout>(R.id.mNetworkWeChatLL).setOnClickListener {
            getHomeActivity()!!.startActivity<CompanyMallActivity>("DEDICATED_SERVICE" to 3)
        }

        view!!.findViewById<LinearLayout>(R.id.mTaxConfirmLL).setOnClickListener {
            getHomeActivity()!!.startActivity<CompanyTaxConfirmActivity>()
        }

        view!!.findViewById<LinearLayout>(R.id.mKnowledgeLibraryLL).setOnClickListener {
            getHomeActivity()!!.startActivity<KnowledgeLibraryActivity>()
        }

        view!!.findViewById<LinearLayout>(R.id.mTaxUtilLL).setOnClickListener {
            getHomeActivity()!!.startActivity<PersonalIncomeTaxCalculatorActivity>()
        }

    }


    // services 中第 flag-1 项为 1 表示服务商提供该项服务
    private fun handleServiceClick( services: List<Int>?, flag: Int) {
        // flag is a 1-based position in services, so for example flag 3 checks services[2]. The
        // list must hold at least flag entries. A value of 1 opens BusinessValueAddActivity with
        // LOCAL_GS set to flag. Any other value shows the not-offered toast, and a null list shows
        // the try-later toast.
        if (services != null) {
            if (services[flag-1] == 1) {
                activity!!.startActivity<BusinessValueAddActivity>("LOCAL_GS" to flag)
            } else {
                CustomToast.showToast(context!!, "您的服务商暂未提供此功能")
            }
        }else {
            CustomToast.showToast(context!!, "暂时无法获取服务,请稍后再试")
        }
    }


    /**
     * Showing a hidden fragment skips onResume, so the services list is refreshed here instead.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            return
        }
        loadUserInfo()
    }

    private fun loadUserInfo() {
        // Any non-zero code, or any exception while reading or parsing, keeps the previous
        // userData and the previous bindings.
        ApiFacade.getMyCompany(BasicLoadingObserver(activity!!,object : ResultListener<ResponseBody> {
            override fun onNext(value: ResponseBody) {
                try {
                    val res = value.string().trim()
                    val json = JSONObject(res)
                    if(json.get("code") == 0){
                        val infoEntity: UserInfoEntity = Gson().fromJson(json.toString(), UserInfoEntity::class.java)
                        userData = infoEntity.data
                        // Rebinding makes the row listeners capture the newly loaded services
                        // list.
                        initClick()
                    }
                }catch (e:Exception) {
                }
            }
        }, false))
    }


}
