/*
 * Hosts the main screen, where four bottom tabs each swap a page fragment into mFragmentContainer,
 * and every tab except home needs a login. onCreate rebinds any fragments the framework restored,
 * then init wires the tab listeners and clicks home. Each onClick hides all known pages in one
 * transaction, restyles the tab row through resetTabs, and adds or shows the chosen page. onResume
 * sends the user back to home when logged out or when BaseApplication flags a refresh. Back
 * presses exit only if repeated within two seconds, using a Handler that onDestroy clears.
 */
package com.calvotra

import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.view.View
import com.calvotra.activity.LoginActivity
import com.calvotra.activity.MyAccountantActivity
import com.calvotra.base.BaseActivity
import com.calvotra.base.BaseApplication
import com.calvotra.fragment.HomePageFragment
import com.calvotra.fragment.MinePageFragment
import com.calvotra.fragment.ServicePageFragment
import com.calvotra.fragment.TaxPageFragment
import com.calvotra.util.AppUtil
import com.calvotra.view.CustomToast
import kotlinx.android.synthetic.main.activity_main.*
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColorResource

class HomeActivity : BaseActivity(), View.OnClickListener{
    /**
     * The first back press sets this and the delayed handler task clears it; only a press made
     * while it is true reaches super.onBackPressed.
     */
    private var backPressedOnce = false;
    /**
     * Each page field stays null until its tab is first selected or onCreate rebinds a restored
     * instance; null tells onClick to add the page rather than show it.
     */
    private var homePageFragment: HomePageFragment? = null
    private var taxPageFragment: TaxPageFragment? = null
    private var servicePageFragment: ServicePageFragment? = null
    private var minePageFragment: MinePageFragment? = null
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // After recreation the fragment manager restores previously added fragments itself, so the
        // fields are pointed at those instances; leaving them null would make onClick add a second
        // copy of the same page.
        if (savedInstanceState != null) {
            for (fragment in supportFragmentManager.fragments.orEmpty()) {
                when (fragment) {
                    is HomePageFragment -> homePageFragment = fragment
                    is TaxPageFragment -> taxPageFragment = fragment
                    is ServicePageFragment -> servicePageFragment = fragment
                    is MinePageFragment -> minePageFragment = fragment
                }
            }
        }

        init()
    }

    private fun init(){
        AppUtil.checkUpdateSilently(this)

        with(mHomeIV){
            imageResource = R.drawable.icon_button_home_pass
        }

        with(mHomeTV){
            textColorResource = R.color.colorAccent
        }

        mHomeLL.setOnClickListener(this)
        mTaxLL.setOnClickListener(this)
        mServiceLL.setOnClickListener(this)
        mMineLL.setOnClickListener(this)

        // Runs onClick for the home tab so the home page is added and highlighted at start; home
        // has no login check, so this always reaches the fragment branch.
        mHomeLL.performClick()
    }

    override fun onClick(v: View) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        // Every known page is hidden first, so at most one stays visible; if a gated tab fails
        // requireLogin, nothing is shown and the tab styling is left unchanged.
        hideFragment(homePageFragment, fragmentTransaction)
        hideFragment(taxPageFragment, fragmentTransaction)
        hideFragment(servicePageFragment, fragmentTransaction)
        hideFragment(minePageFragment, fragmentTransaction)

        when(v.id){
            R.id.mHomeLL -> {
                resetTabs()

                with(mHomeIV){
                    imageResource = R.drawable.icon_button_home_pass
                }

                with(mHomeTV){
                    textColorResource = R.color.colorAccent
                }

                // Example: the first home tap creates and adds HomePageFragment, and a later tap
                // finds the field set and only shows it, so the same instance and its view state
                // are kept.
                if (homePageFragment == null) {
                    homePageFragment = HomePageFragment()
                    fragmentTransaction.add(R.id.mFragmentContainer, homePageFragment!!)
                }else{
                    fragmentTransaction.show(homePageFragment!!)
                }
            }
            R.id.mTaxLL -> {
                // For a logged-out user, requireLogin opens LoginActivity and returns false, which
                // skips the whole branch.
                if(requireLogin()) {
                    resetTabs()

                    with(mTaxIV){
                        imageResource = R.drawable.icon_button_message_pass
                    }

                    with(mTaxTV){
                        textColorResource = R.color.colorAccent
                    }

                    if (taxPageFragment == null) {
                        taxPageFragment = TaxPageFragment()
                        fragmentTransaction.add(R.id.mFragmentContainer, taxPageFragment!!)
                    }else{
                        fragmentTransaction.show(taxPageFragment!!)
                    }
                }
            }
            R.id.mServiceLL -> {
                if(requireLogin()) {
                    resetTabs()

                    with(mServiceIV){
                        imageResource = R.drawable.icon_button_service_pass
                    }

                    with(mServiceTV){
                        textColorResource = R.color.colorAccent
                    }

                    if (servicePageFragment == null) {
                        servicePageFragment = ServicePageFragment()
                        fragmentTransaction.add(R.id.mFragmentContainer, servicePageFragment!!)
                    }else{
                        fragmentTransaction.show(servicePageFragment!!)
                    }
                }
            }
            R.id.mMineLL -> {
                if(requireLogin()) {
                    resetTabs()

                    with(mMineIV){
                        imageResource = R.drawable.icon_button_mine_pass
                    }

                    with(mMineTV){
                        textColorResource = R.color.colorAccent
                    }

                    if (minePageFragment == null) {
                        minePageFragment = MinePageFragment()
                        fragmentTransaction.add(R.id.mFragmentContainer, minePageFragment!!)
                    }else{
                        fragmentTransaction.show(minePageFragment!!)
                    }
                }
            }
        }

        // The hides and the add or show are committed together, so a tab switch is applied as one
        // change.
        fragmentTransaction.commit()

        // The accountant button listener is assigned again on each tab click, so it is in place
        // from the first display. It opens MyAccountantActivity only after the same login check.
        mAccountantBTN.setOnClickListener {
            if (requireLogin()) {
                startActivity<MyAccountantActivity>()
            }
        }
    }

    /**
     * Returns true when BaseApplication reports a login; otherwise it starts LoginActivity as a
     * side effect and returns false, so callers only test the result.
     */
    private fun requireLogin(): Boolean{
        if(!BaseApplication.isLoggedIn()){
            startActivity<LoginActivity>()
            return false
        }
        return true
    }


    private fun hideFragment(fragment: Fragment?, transaction: FragmentTransaction){
        if(fragment != null){
            transaction.hide(fragment)
        }
    }

    /**
     * Puts all four tabs back to their unselected icon and black text; callers then highlight one
     * tab, and without this step two tabs could appear selected.
     */
    private fun resetTabs(){
        with(mHomeIV){
            imageResource = R.drawable.icon_button_home
        }

        with(mHomeTV){
            textColorResource = R.color.black
        }

        with(mTaxIV){
            imageResource = R.drawable.icon_button_message
        }

        with(mTaxTV){
            textColorResource = R.color.black
        }

        with(mServiceIV){
            imageResource = R.drawable.icon_button_service
        }

        with(mServiceTV){
            textColorResource = R.color.black
        }

        with(mMineIV){
            imageResource = R.drawable.icon_button_mine
        }

        with(mMineTV){
            textColorResource = R.color.black
        }
    }

    override fun onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed()
        } else {
            CustomToast.showToast(this, "再次按下退出程序")
            backPressedOnce = true
            //handler保证用户在两秒后不可以直接通过两次点击后退键退出程序
            handler.postDelayed({ backPressedOnce = false }, 2000)
        }
    }

    override fun onResume() {
        super.onResume()
        // A logged-out user may still be on a gated tab, so returning to the screen forces home.
        // The refresh flag is cleared here so each request causes only one reset.
        if(!BaseApplication.isLoggedIn() ||
                BaseApplication.isHomeRefreshNeeded()){
            resetTabs()
            mHomeLL.performClick()
            BaseApplication.setHomeRefreshNeeded(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending backPressedOnce reset so it does not run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
