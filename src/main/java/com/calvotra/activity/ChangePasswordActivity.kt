/*
 * Lets the user enter a new password twice and submit it. The confirm button checks that neither
 * field is empty, then calls changePassword with both values through a LoadingObserver. Its
 * listener toasts the server message and closes the screen on success.
 */
package com.calvotra.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.calvotra.R
import com.calvotra.ViewIds
import com.calvotra.base.BaseActivity
import com.calvotra.net.api.ApiFacade
import com.calvotra.net.callback.LoadingObserver
import com.calvotra.net.callback.ResultListener
import com.calvotra.view.CustomToast
import okhttp3.ac
import org.json.JSONObject

class ChangePasswordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        this.init()
    }

    private fun init(){

        (findViewById(ViewIds.id.mConfirmBTN) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val password = (findViewById(ViewIds.id.mPassword) as EditText).text.toString()
                val passwordConfirm = (findViewById(ViewIds.id.mPasswordConfirm) as EditText).text.toString()
                // Only emptiness is checked here, and whether the two entries match is left to the
                // server reply.
                if (password.length == 0) {
                    CustomToast.showToast( this@ChangePasswordActivity,"请输入密码")
                } else if (passwordConfirm.length == 0) {
                    CustomToast.showToast(this@ChangePasswordActivity, "请输入确认密码")
                }else{

                    val resultListener: ResultListener<ac> = object : ResultListener<ac>  {
                        override fun onNext(result: ac)  {

                            // The trimmed result is parsed as JSON. If that throws,
                            // LoadingObserver catches the exception, opens the error screen and
                            // finishes this activity.
                            val resultStr = result.IB()
                            val msg=resultStr.trim()
                            val json=JSONObject(msg)
                            CustomToast.showToast(this@ChangePasswordActivity,json["msg"].toString())
                            // The message is toasted whatever the code, and the screen closes only
                            // for a numeric code of 0.
                            if(json["code"]==0){
                                finish()
                            }
                        }
                    }
                    ApiFacade.changePassword(LoadingObserver(this@ChangePasswordActivity,resultListener,true),password,passwordConfirm)
                }
            }
        })

    }

}
