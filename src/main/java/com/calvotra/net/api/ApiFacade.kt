/*
 * Wraps each form-encoded POST endpoint of ApiService in a static call that subscribes a
 * caller-supplied Observer to the response. Each public method gets a service from
 * ApiServiceHolder.createApiService(), calls the matching ApiService method with its arguments in
 * declared order, and passes the resulting Observable to subscribeTo. Authenticated calls add
 * tokenId and token, which are read from SpUtil at call time. Nothing in this class writes those
 * values, so a login response has to be stored by whoever handles it before later calls can send
 * it. There is no return value and no stored Disposable, so cancelling is done through the
 * Disposable the Observer receives in onSubscribe.
 */
package com.calvotra.net.api

import com.calvotra.util.SpUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

/**
 * Requests of network
 */
class ApiFacade {


    /**
     * 网络请求
     */
    companion object {

        /**
         * Every request goes through here. The two Schedulers.io() calls and the mainThread() call are chained in
         * this fixed order before subscribe. Nothing is returned, so the caller only sees results
         * through observer.
         */
        private fun subscribeTo(observable: Observable<ResponseBody>, observer: Observer<ResponseBody>) {
            // subscribeOn puts the network call on an io thread. unsubscribeOn keeps disposal work
            // off the main thread. observeOn delivers onNext, onError and onComplete on the
            // Android main thread, so observers can update views; without it, callbacks would
            // arrive on the io thread.
            observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
        }

        /**
         * The getter is a custom get(), so each access calls SpUtil.get again and picks up a token
         * saved after login. The value is cast with as String, so a stored value of another type
         * throws ClassCastException.
         */
        private val token: String
            get() = SpUtil.get("TOKEN", "") as String

        /**
         * Like token, this is read on every access and cast with as Long, which throws
         * ClassCastException if the stored value has another type.
         */
        private val tokenId: Long
            get() = SpUtil.get("TOKEN_ID", 0L) as Long

        /**
         * 获取短信验证码
         *
         * @param phoneNum 手机号码
         */
        fun sendSmsCode(observer: Observer<ResponseBody>, phoneNum: String) {
            // apply hands the Observable to subscribeTo as this, and the expression's value is
            // discarded. Sends no token, like the other calls made before login.
            ApiServiceHolder.createApiService()
                    .getSmsCode(phoneNum)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * The five values are passed positionally, and four of them are Strings, so swapping
         * password and confirmPassword would still compile. smsId is sent as the form field smsID.
         */
        fun register(observer: Observer<ResponseBody>,
                     phoneNum: String,
                     smsId: Int,
                     smsCode: String,
                     password: String,
                     confirmPassword: String) {
            ApiServiceHolder.createApiService()
                    .register(phoneNum, smsId, smsCode, password, confirmPassword)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * Sends only the phone number and password. The response body reaches the observer
         * unparsed.
         */
        fun login(observer: Observer<ResponseBody>,
                  phoneNum: String,
                  password: String) {
            ApiServiceHolder.createApiService()
                    .login(phoneNum, password)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * realName and idCard are sent as the form fields realname and idnumber.
         */
        fun verifyRealName(observer: Observer<ResponseBody>,
                           realName: String,
                           idCard: String) {
            ApiServiceHolder.createApiService()
                    .verifyRealName(tokenId, token, realName, idCard)
                    .apply { subscribeTo(this, observer) }
        }

        fun getCompanyStaff(observer: Observer<ResponseBody>, guestId: Long) {
            ApiServiceHolder.createApiService()
                    .getCompanyStaff(tokenId, token, guestId)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * The three ids are passed in the same order the ApiService method declares and are sent
         * as guestID, kuaijiID and guwenID.
         */
        fun verifyContract(observer: Observer<ResponseBody>,
                           guestId: Long,
                           kuaijiId: Long,
                           guwenId: Long) {
            ApiServiceHolder.createApiService()
                    .verifyContract(tokenId, token, guestId, kuaijiId, guwenId)
                    .apply { subscribeTo(this, observer) }
        }

        fun contactStaff(observer: Observer<ResponseBody>, type: Int) {
            ApiServiceHolder.createApiService()
                    .contactStaff(tokenId, token, type)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * staffId and score are forwarded unchanged, with no range check on the score.
         */
        fun submitStaffScore(observer: Observer<ResponseBody>, staffId: Int, score: Int) {
            ApiServiceHolder.createApiService()
                    .submitStaffScore(tokenId, token, staffId, score)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * The new phone number is sent together with the token pair, so the change applies to the
         * account the stored tokenId refers to.
         */
        fun editPhoneNum(observer: Observer<ResponseBody>,
                         phoneNum: String,
                         smsId: Int,
                         smsCode: String) {
            ApiServiceHolder.createApiService()
                    .editPhoneNum(tokenId, token, phoneNum, smsId, smsCode)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * smsCode is an Int here, while register and editPhoneNum take a String. It is forwarded
         * as the Int the ApiService method declares, with no token.
         */
        fun loginWithSmsCode(observer: Observer<ResponseBody>,
                             phoneNum: String,
                             smsId: Int,
                             smsCode: Int) {
            ApiServiceHolder.createApiService()
                    .loginWithSmsCode(phoneNum, smsId, smsCode)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * Only the token pair identifies the user. The two passwords are forwarded unchanged, and
         * no comparison is done here.
         */
        fun editPassword(observer: Observer<ResponseBody>,
                         password: String,
                         confirmPassword: String) {
            ApiServiceHolder.createApiService()
                    .editPassword(tokenId, token, password, confirmPassword)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * version is sent without a token, so this call works before login.
         */
        fun getAndroidVersion(observer: Observer<ResponseBody>, version: String) {
            ApiServiceHolder.createApiService()
                    .getAndroidVersion(version)
                    .apply { subscribeTo(this, observer) }
        }

        fun getNotifications(observer: Observer<ResponseBody>, type: Int) {
            ApiServiceHolder.createApiService()
                    .getNotifications(tokenId, token, type)
                    .apply { subscribeTo(this, observer) }
        }

        fun getInvoice(observer: Observer<ResponseBody>, invoiceId: Long) {
            ApiServiceHolder.createApiService()
                    .getInvoice(tokenId, token, invoiceId)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * The ApiService method has no FormUrlEncoded annotation and no fields, so the POST
         * carries neither token nor body parameters.
         */
        fun getNews(observer: Observer<ResponseBody>) {
            ApiServiceHolder.createApiService()
                    .getNews()
                    .apply { subscribeTo(this, observer) }
        }

        fun getServicePeriod(observer: Observer<ResponseBody>) {
            ApiServiceHolder.createApiService()
                    .getServicePeriod(tokenId, token)
                    .apply { subscribeTo(this, observer) }
        }

        fun getTaxInfos(observer: Observer<ResponseBody>) {
            ApiServiceHolder.createApiService()
                    .getTaxInfos(tokenId, token)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * period is forwarded as a raw String, and any format is left to the server.
         */
        fun getFinanceStatements(observer: Observer<ResponseBody>, period: String) {
            ApiServiceHolder.createApiService()
                    .getFinanceStatements(tokenId, token, period)
                    .apply { subscribeTo(this, observer) }
        }

        fun getCompanyServiceMall(observer: Observer<ResponseBody>, type: Int) {
            ApiServiceHolder.createApiService()
                    .getCompanyServiceMall(tokenId, token, type)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * 专属服务申请: type 1 tax optimisation, 2 trademark, 3 website.
         */
        fun applyDedicatedService(observer: Observer<ResponseBody>, type: Int) {
            ApiServiceHolder.createApiService()
                    .applyDedicatedService(tokenId, token, type)
                    .apply { subscribeTo(this, observer) }
        }

        fun deleteInvoice(observer: Observer<ResponseBody>, invoiceId: Long) {
            ApiServiceHolder.createApiService()
                    .deleteInvoice(tokenId, token, invoiceId)
                    .apply { subscribeTo(this, observer) }
        }

        fun startInstantChat(observer: Observer<ResponseBody>) {
            ApiServiceHolder.createApiService()
                    .startInstantChat(tokenId, token).apply { subscribeTo(this, observer) }
        }

        /**
         * taxID is sent under the form field name nashui_id.
         */
        fun confirmTax(observer: Observer<ResponseBody>, taxID: String) {
            ApiServiceHolder.createApiService()
                    .confirmTax(tokenId, token, taxID)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * email comes before period, matching the ApiService parameter order. Both are Strings, so
         * a swap would compile.
         */
        fun getAllFinanceStatements(observer: Observer<ResponseBody>, email: String,
                                    period: String) {
            ApiServiceHolder.createApiService()
                    .getAllFinanceStatements(tokenId, token, email, period)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * page is forwarded unchanged, without a lower bound or token.
         */
        fun getNewList(observer: Observer<ResponseBody>, page: Int) {
            ApiServiceHolder.createApiService()
                    .getNewList(page)
                    .apply { subscribeTo(this, observer) }
        }

        fun getMyCompany(observer: Observer<ResponseBody>) {
            ApiServiceHolder.createApiService()
                    .getMyCompany(tokenId, token)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * serviceId is sent as the form field proID.
         */
        fun applyService(observer: Observer<ResponseBody>, serviceId: String) {
            ApiServiceHolder.createApiService()
                    .applyService(tokenId, token, serviceId)
                    .apply { subscribeTo(this, observer) }
        }

        fun getServiceList(observer: Observer<ResponseBody>, serType: Int) {
            ApiServiceHolder.createApiService()
                    .getServiceList(tokenId, token, serType)
                    .apply { subscribeTo(this, observer) }
        }

        fun getFinanceTaxInfo(observer: Observer<ResponseBody>) {
            ApiServiceHolder.createApiService()
                    .getFinanceTaxInfo(tokenId, token)
                    .apply { subscribeTo(this, observer) }
        }

        fun getYingjiaoTax(observer: Observer<ResponseBody>, period: String) {
            ApiServiceHolder.createApiService()
                    .getYingjiaoTax(tokenId, token, period)
                    .apply { subscribeTo(this, observer) }
        }

        fun getInvoiceList(observer: Observer<ResponseBody>) {
            ApiServiceHolder.createApiService()
                    .getInvoiceList(tokenId, token)
                    .apply { subscribeTo(this, observer) }
        }

        fun getTaxReport(observer: Observer<ResponseBody>, period: String) {
            ApiServiceHolder.createApiService()
                    .getTaxReport(tokenId, token, period)
                    .apply { subscribeTo(this, observer) }
        }

        fun confirmMessage(observer: Observer<ResponseBody>, id: String) {
            ApiServiceHolder.createApiService()
                    .confirmMessage(tokenId, token, id)
                    .apply { subscribeTo(this, observer) }
        }

        fun removeMessage(observer: Observer<ResponseBody>, id: String) {
            ApiServiceHolder.createApiService()
                    .removeMessage(tokenId, token, id)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * pay_id is passed to the ApiService parameter payID, which posts it as the field pay_id.
         */
        fun payBookkeeping(observer: Observer<ResponseBody>, pay_id: String) {
            ApiServiceHolder.createApiService()
                    .payBookkeeping(tokenId, token, pay_id)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * The six Strings follow token in a fixed positional order, so any reordering compiles and
         * silently sends values under the wrong field names.
         */
        fun addInvoice(observer: Observer<ResponseBody>, companyName: String,
                       taxID: String,
                       phoneNum: String,
                       address: String,
                       bankName: String,
                       bankCard: String) {
            ApiServiceHolder.createApiService()
                    .addInvoice(tokenId, token, companyName, taxID, phoneNum, address, bankName, bankCard)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * invoiceId sits between token and companyName, as in the ApiService declaration. The
         * remaining Strings follow in the same order as addInvoice.
         */
        fun editInvoice(observer: Observer<ResponseBody>,
                        invoiceId: Long,
                        companyName: String,
                        taxID: String,
                        phoneNum: String,
                        address: String,
                        bankName: String,
                        bankCard: String) {
            ApiServiceHolder.createApiService()
                    .editInvoice(tokenId, token, invoiceId, companyName, taxID, phoneNum, address, bankName, bankCard)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * No token is sent. wage, insure and other stay Strings and are not parsed or validated
         * here.
         */
        fun calculateTax(observer: Observer<ResponseBody>, wage: String, insure: String, other: String) {
            ApiServiceHolder.createApiService()
                    .calculateTax(wage, insure, other)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * Takes date before type, the reverse of listSheets. Each method forwards its arguments in
         * the order its own ApiService method declares.
         */
        fun getSheetDiagram(observer: Observer<ResponseBody>, date: String, type: Int) {
            ApiServiceHolder.createApiService()
                    .getSheetDiagram(tokenId, token, date, type)
                    .apply { subscribeTo(this, observer) }
        }

        /**
         * type comes before date, matching ApiService.listSheets. getSheetDiagram uses the reverse
         * order.
         */
        fun listSheets(observer: Observer<ResponseBody>, type: Int, date: String) {
            ApiServiceHolder.createApiService()
                    .listSheets(tokenId, token, type, date)
                    .apply { subscribeTo(this, observer) }
        }

    }

}
