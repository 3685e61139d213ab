/*
 * Wraps the app's server requests in static helpers, each pairing a call on the shared ApiService
 * with an Observer supplied by the caller. Each helper builds the request Observable and passes it
 * to apiSubscribe. Most helpers add the stored token id and token, and many also put a fixed
 * numeric code first. apiSubscribe runs the request on RxJava's io scheduler and delivers results
 * on the Android main thread, so observers can update views directly. Credentials are read from
 * shared preferences on every call, so authenticated helpers send whatever is stored at that
 * moment.
 */
package com.calvotra.api.http;

import com.calvotra.base.BaseApplication;
import com.calvotra.util.SharedPreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * 调用接口的具体封装
 */
public class ApiMethods {
    /**
     * Created once when the class loads and shared by every helper here except requestAcfreebal,
     * which asks Api for the service at call time instead.
     */
    private static ApiService apiService = Api.getApiService();

    static long CStokenID = 1117L;
    static String CStoken = "YOUR_CS_TOKEN";

    /**
     * 通过SP获得token
     *
     * @return
     */
    private static String getToken() {
        // Read fresh on each request rather than cached in a field, so a token written to
        // preferences after login is picked up by the very next call without restarting anything.
        return SharedPreferenceUtils.getValue(BaseApplication.appContext, "token", "");
    }

    /**
     * 通过SP获得tokenId
     *
     * @return
     */
    private static long getTokenId() {
        // Read separately from the token, also at call time. Every authenticated helper passes the
        // pair in the same order, id first and then token, so keep that order when adding new
        // calls.
        return SharedPreferenceUtils.getValue(BaseApplication.appContext, "tokenId", 0L);
    }

    /**
     * 对网络接口请求进行封装
     */
    public static void apiSubscribe(Observable observable, Observer observer) {
        // subscribeOn moves the request onto an io thread so the calling UI code never blocks.
        // unsubscribeOn keeps disposal off the main thread. observeOn delivers onNext, onError and
        // onComplete on the main thread. The parameters are raw types, so the compiler does not
        // check that the observer's element type matches the observable's; every caller in this
        // class passes an Observer<ResponseBody>.
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /***
     * 百度地图
     * @param observer
     * @param location
     * @param output
     * @param key
     */
    public static void requestBaiduLocation(Observer<ResponseBody> observer, String location,
                                            String output,String key){
        // Sends no stored credentials; the location, output format and key all come from the
        // caller, so this works whether or not a user is logged in.
        apiSubscribe(apiService.requestBaiduLocation(location,output,key),observer);
    }
    /**
     * 检测更新
     *
     * @param observer
     */
    public static void checkUpdate(Observer<ResponseBody> observer) {
        // Sends only the constant 10003 and no id or token, so it can run before login.
        apiSubscribe(apiService.checkUpdate(10003), observer);
    }

    /**业务流程付费信息*/
    public static void getPayInfo(Observer<ResponseBody> observer){
        // Pattern shared by the coded helpers: a constant code first, then the id and token read
        // at this moment. Changing the constant changes what the server receives, not which
        // service method runs.
        apiSubscribe(apiService.getPayInfo(80125,getTokenId(),getToken()),observer);
    }

    /**
     * 微信支付平台服务费
     */
    public static void weixinPayBaseMoney(Observer<ResponseBody> observer){
        apiSubscribe(apiService.weixinPayBaseMoney(80126,getTokenId(),getToken()),observer);
    }

    /**
     * 创业申请
     * @param observer
     * @param serviceId
     */
    public static void entrepreneurshipApply(Observer<ResponseBody> observer, int serviceId) {
        // serviceId is forwarded unchanged after the credentials; no range or zero check is made
        // here.
        apiSubscribe(apiService.entrepreneurshipApply(80118, getTokenId(), getToken(), serviceId), observer);
    }

    /**
     * 申请次数查询
     * @param observer
     */
    public static void fengyedaiInfo(Observer<ResponseBody> observer){
        apiSubscribe(apiService.fengyedaiInfo(80136,getTokenId(),getToken()),observer);
    }

    /**
     * 提交贷款申请
     * @param observer
     * @param applyAmount
     * @param phoneNum
     * @param smsId
     * @param smsCode
     */
    public static void fengyedaiApply(Observer<ResponseBody> observer,
                                      String applyAmount,String phoneNum,long smsId,String smsCode){
        // Arguments follow code, id and token in parameter order. applyAmount stays a String and
        // is neither parsed nor checked here, so any format rules are outside this method.
        apiSubscribe(apiService.fengyedaiApply(80137,getTokenId(),getToken(),applyAmount,phoneNum,smsId,smsCode),observer);
    }

    /**
     * 要求發送手機驗證碼
     * @param observer
     * @param phoneNum
     * @param type 1=注册驗證 2=修改原手機號 3=修改新手機號 4=修改密碼 5=登录 6=电子签章验证 7=小微贷款
     */
    public static void requireVerificationCode(Observer<ResponseBody> observer, String phoneNum, int type) {
        // Needs no login. Besides code 80003, only the phone number, the caller's type and a
        // constant 1 are sent. The type value is passed through without checking it against the
        // listed values.
        apiSubscribe(apiService.requireVerificationCode(80003,phoneNum,type, 1), observer);
    }

    /**
     * 我的贷款申请中
     * @param observer
     */
    public static void myLoanApplying(Observer<ResponseBody> observer) {
        apiSubscribe(apiService.myLoanApplying(80138, getTokenId(), getToken()), observer);
    }

    /**
     * 我的贷款申请已完成
     * @param observer
     */
    public static void myLoanCompleted(Observer<ResponseBody> observer) {
        // Uses the myLoanApplying service method. The only difference from myLoanApplying above is
        // the code, 80139 instead of 80138.
        apiSubscribe(apiService.myLoanApplying(80139, getTokenId(), getToken()), observer);
    }

    /**
     * 贷款详情
     * @param observer
     * @param serviceId
     */
    public static void orderDetail(Observer<ResponseBody> observer, int serviceId) {
        // applyForLoan below sends the same code, 80140, but through a different service method
        // with different extra arguments.
        apiSubscribe(apiService.orderDetail(80140, getTokenId(), getToken(), serviceId), observer);
    }

    /**
     * 请求电话
     * @param observer
     */
    public static void requestPhoneNum(Observer<ResponseBody> observer) {
        apiSubscribe(apiService.requestPhoneNum(80142, getTokenId(), getToken()), observer);
    }

    /**
     * 通知列表
     * @param observer
     * @param type 0=全部通知（静态公告列表） 1=新消息通知 2=关税扣款通知
     */
    public static void notificationList(Observer<ResponseBody> observer ,int type){
        // type goes to the server as given; any value outside the documented ones is not rejected
        // here.
        apiSubscribe(apiService.notificationList(80143,getTokenId(),getToken(),type),observer);
    }
    /**
     * 提交贷款申请
     * @param observer
     */
    public static void commitOrder(Observer<ResponseBody> observer, int serviceId) {
        // Same shape as orderDetail: code, credentials, then serviceId, but through the
        // commitOrder service method with code 80141.
        apiSubscribe(apiService.commitOrder(80141, getTokenId(), getToken(), serviceId), observer);
    }

    /**
     * 首页贷款信息
     * @param observer
     */
    public static void loanMsg(Observer<ResponseBody> observer) {
        apiSubscribe(apiService.loanMsg(80144, getTokenId(), getToken()), observer);
    }

    /**
     * 我的意向贷款申请
     * @param observer
     */
    public static void myLoanIntention(Observer<ResponseBody> observer) {
        apiSubscribe(apiService.myLoanIntention(80145, getTokenId(), getToken()), observer);
    }

    /**
     * 我的贷款申请已提交
     * @param observer
     */
    public static void myLoanCommitOrder(Observer<ResponseBody> observer) {
        apiSubscribe(apiService.myLoanCommitOrder(80146, getTokenId(), getToken()), observer);
    }

    /**
     * 税务奖励首页
     * @param observer
     */
    public static void revenueAward(Observer<ResponseBody> observer) {
        // The 8014x and 803xx codes here follow the shared pattern; each helper holds its own
        // literal, and the helpers share no table of codes.
        apiSubscribe(apiService.revenueAward(80147, getTokenId(), getToken()), observer);
    }

    /**
     * 税务奖励提现首页
     * @param observer
     */
    public static void revenueAwardWithdraw(Observer<ResponseBody> observer) {
        apiSubscribe(apiService.revenueAwardWithdraw(80148, getTokenId(), getToken()), observer);
    }

    /**
     * 税务奖励提现请求提交
     * @param observer
     * @param taxRewardId 提现额ID
     * @param bankName 银行
     * @param bankNo  卡号
     */
    public static void revenueAwardCommit(Observer<ResponseBody> observer, int taxRewardId, String bankName, String bankNo) {
        // taxRewardId, bankName and bankNo are forwarded in that order after the credentials; the
        // card number is a String and is not checked here.
        apiSubscribe(apiService.revenueAwardCommit(80149, getTokenId(), getToken(),taxRewardId,bankName,bankNo), observer);
    }

    /**
     * 可否跳转企业服务支援
     * @param observer
     */
    public static void canJumpBusinessSupport(Observer<ResponseBody> observer) {
        // Uses the same credential pair as the other business-support helpers, which differ only
        // in their code (80301, 80302, 80303) and service method.
        apiSubscribe(apiService.canJumpBusinessSupport(80301, getTokenId(), getToken()), observer);
    }

    /**
     * 企业服务支援首页
     * @param observer
     */
    public static void businessSupport(Observer<ResponseBody> observer) {
        apiSubscribe(apiService.businessSupport(80302, getTokenId(), getToken()), observer);
    }

    /**
     * 企业服务支援提现首页
     * @param observer
     */
    public static void businessSupportReward(Observer<ResponseBody> observer) {
        apiSubscribe(apiService.businessSupportReward(80303, getTokenId(), getToken()), observer);
    }


    /**
     * 为你推荐
     * @param observer
     */
    public static void homeNews(Observer<ResponseBody> observer) {
        // Sends only the code 80401, without credentials, so it does not depend on a logged-in
        // user.
        apiSubscribe(apiService.homeNews(80401), observer);
    }

    /**
     * 获取服务截期时间
     *
     * @param observer
     */
    public static void getServiceDeadline(Observer<ResponseBody> observer) {
        // Goes through the coded form of the getCompanyName service method, which takes a code
        // before the credentials. getContract uses the same form with 80122 instead of 80111.
        apiSubscribe(apiService.getCompanyName(80111, getTokenId(), getToken()), observer);
    }

    /**
     * 获取电子合同
     *
     * @param observer
     */
    public static void getContract(Observer<ResponseBody> observer) {
        // Only the code separates this request from getServiceDeadline's. How the response is
        // parsed is left to the observer.
        apiSubscribe(apiService.getCompanyName(80122, getTokenId(), getToken()), observer);
    }

    /**
     * 获取小微合同 (贷款申请声明)
     */
    public static void getLoanAgreement(Observer<ResponseBody> observer) {
        apiSubscribe(apiService.getLoanAgreement(80150, getTokenId(), getToken()), observer);
    }

    /**
     * 公司小微贷款申请
     * @param observer
     * @param applyAmount
     * @param applyType
     */
    public static void applyForLoan(Observer<ResponseBody> observer, int applyAmount, int applyType) {
        // Unlike fengyedaiApply, the amount here is an int, and a second int, applyType, follows
        // it. Both are forwarded without range checks.
        apiSubscribe(apiService.applyForLoan(80140, getTokenId(), getToken(), applyAmount, applyType), observer);
    }


    /**
     * 从服务器获取验证码
     *
     * @param observer
     * @param PhoneNum
     */
    public static void getSmsCode(Observer<ResponseBody> observer, String PhoneNum) {
        // Sends only the phone number, with no code or credentials, so it is usable before
        // registration or login.
        apiSubscribe(apiService.getSmsCode(PhoneNum), observer);
    }

    /**
     * 版本更新
     * @param observer
     */
    public static void checkUpdateRequest(Observer<ResponseBody> observer) {
        // Sends a fixed version string rather than one read from the installed package, so the
        // server sees the same version until this literal is edited.
        apiSubscribe(apiService.checkUpdateRequest("4.0.0"), observer);
    }


    /**注册验证*/
    public static void reg(Observer<ResponseBody> observer,String phoneNum,int smsCodeId,String smsCode,String password,String confirmPassword){
        apiSubscribe(apiService.reg(phoneNum,smsCodeId,smsCode,password,confirmPassword),observer);
    }

    /**忘记密码*/
    public static void getSmscode(Observer<ResponseBody> observer,String phoneNum){
        // Makes the same service call as getSmsCode above; the two helpers send identical
        // requests.
        apiSubscribe(apiService.getSmsCode(phoneNum),observer);
    }

    /**登录验证*/
    public static void login(Observer<ResponseBody> observer,String phoneNum,String password){
        // The password is forwarded as given. Storing the returned token and tokenId is left to
        // the caller, and later authenticated helpers read them from preferences.
        apiSubscribe(apiService.login(phoneNum,password),observer);
    }

    /**手机验证码登录 */
    public static void smscodeLogin(Observer<ResponseBody> observer, String phoneNum, int smsCodeId, String smsCode) {
        apiSubscribe(apiService.smscodeLogin(phoneNum, smsCodeId,smsCode), observer);
    }

    /**请求用户信息*/
    public static void userInfo(Observer<ResponseBody> observer) {
        // From here on, the authenticated helpers send no code; the service method alone
        // determines the request, with credentials as its first two arguments.
        apiSubscribe(apiService.userInfo(getTokenId(), getToken()), observer);
    }

    /**修改手机啊号*/
    public static void userEditPhonenum(Observer<ResponseBody> observer,String phoneNum,int smsCodeId,String smsCode){
        // The new phone number, the SMS code id and the SMS code follow the credentials in that
        // order.
        apiSubscribe(apiService.userEditPhonenum(getTokenId(),getToken(),phoneNum,smsCodeId,smsCode),observer);
    }

    /**更改密码*/
    public static void userEditPwd(Observer<ResponseBody> observer,String password,String confirmPassword){
        apiSubscribe(apiService.userEditPwd(getTokenId(),getToken(),password,confirmPassword),observer);
    }

    /**实名验证*/
    public static void realnameVerify(Observer<ResponseBody> observer,String realname,String idnumber){
        apiSubscribe(apiService.realnameVerify(getTokenId(),getToken(),realname,idnumber),observer);
    }

    /**电子签章验证*/
    public static void contractVerify(Observer<ResponseBody> observer,long guestID,long kuaijiID,long guwenID){
        // The three ids are all longs in a fixed order; swapping any two still compiles, so keep
        // them aligned with the service method's parameters.
        apiSubscribe(apiService.contractVerify(getTokenId(),getToken(),guestID,kuaijiID,guwenID),observer);
    }

    /**公司主页*/
    public static void myCompany(Observer<ResponseBody> observer){
        apiSubscribe(apiService.myCompany(getTokenId(),getToken()),observer);
    }

    /**综合状态栏，服务期限*/
    public static void servicePeriod(Observer<ResponseBody> observer){
        apiSubscribe(apiService.servicePeriod(getTokenId(),getToken()),observer);
    }

    /**公司人员*/
    public static void getCompanyStaff(Observer<ResponseBody> observer,long guestID){
        apiSubscribe(apiService.getCompanyStaff(getTokenId(),getToken(),guestID),observer);
    }

    /**联系人员*/
    public static void contactStaff(Observer<ResponseBody> observer,int type){
        apiSubscribe(apiService.contactStaff(getTokenId(),getToken(),type),observer);
    }

    /**评估人员*/
    public static void staffScore(Observer<ResponseBody> observer,int staffID,int score){
        apiSubscribe(apiService.staffScore(getTokenId(),getToken(),staffID,score),observer);
    }

    /**年度财报*/
    public static void financeStatements(Observer<ResponseBody> observer,String period){
        apiSubscribe(apiService.financeStatements(getTokenId(),getToken(),period),observer);
    }

    /**财报发送邮箱*/
    public static void financeStatementsAll(Observer<ResponseBody> observer,String email,String period){
        // The email and period are passed through without validation, in the order email then
        // period.
        apiSubscribe(apiService.financeStatementsAll(getTokenId(),getToken(),email,period),observer);
    }

    /**联系客服*/
    public static void staffCall(Observer<ResponseBody> observer){
        apiSubscribe(apiService.staffCall(getTokenId(),getToken()),observer);
    }

    /**公告信息列表*/
    public static void noticeMessage(Observer<ResponseBody> observer,int type){
        apiSubscribe(apiService.noticeMessage(getTokenId(),getToken(),type),observer);
    }

    /**免费开公司字号选择*/
    public static void creditCompanyNum(Observer<ResponseBody> observer){
        apiSubscribe(apiService.creditCompanyNum(getTokenId(),getToken()),observer);
    }

    /**发票列表*/
    public static void invoiceList(Observer<ResponseBody> observer){
        apiSubscribe(apiService.invoiceList(getTokenId(),getToken()),observer);
    }

    /**查看发票*/
    public static void invoiceSee(Observer<ResponseBody> observer,long invoiceID){
        apiSubscribe(apiService.invoiceSee(getTokenId(),getToken(),invoiceID),observer);
    }

    /**新增发票*/
    public static void invoiceAdd(Observer<ResponseBody> observer,String companyName,String taxID,String phoneNum,
                                  String address,String bankName,String bankCard){
        // All six details are Strings, so a swapped pair still compiles. The argument order here
        // must match the service method's parameter order exactly.
        apiSubscribe(apiService.invoiceAdd(getTokenId(),getToken(),companyName,taxID,phoneNum,address,bankName,bankCard),observer);
    }

    /**编辑发票*/
    public static void invoiceEdit(Observer<ResponseBody> observer,long invoiceID,String companyName,String taxID,
                                   String phoneNum,String address,String bankName,String bankCard){
        // invoiceID sits between the credentials and the company fields; otherwise the order
        // matches invoiceAdd.
        apiSubscribe(apiService.invoiceEdit(getTokenId(),getToken(),invoiceID,companyName,taxID,phoneNum,address,bankName,bankCard),observer);
    }

    /**删除发票*/
    public static void invoiceDel(Observer<ResponseBody> observer,long invoiceID){
        apiSubscribe(apiService.invoiceDel(getTokenId(),getToken(),invoiceID),observer);
    }

    /**会员商城*/
    public static void shopProductsList(Observer<ResponseBody> observer){
        apiSubscribe(apiService.shopProductsList(getTokenId(),getToken()),observer);
    }

    /**我的积分分类处理*/
    public static void usablePoints(Observer<ResponseBody> observer){
        apiSubscribe(apiService.usablePoints(getTokenId(),getToken()),observer);
    }

    /**我的积分详细*/
    public static void pointsDetailed(Observer<ResponseBody> observer,int page){
        // page is forwarded as given; which values are valid is not checked here.
        apiSubscribe(apiService.pointsDetailed(getTokenId(),getToken(),page),observer);
    }

    /**公司可否使用免费开户*/
    public static void requestAcfreebal(Observer<ResponseBody> observer){
        // Obtains the service through Api.getApiService() at call time rather than using the
        // cached field. It also sends code 80203 ahead of the credentials, unlike its uncoded
        // neighbours.
        apiSubscribe(Api.getApiService().requestAcfreebal(80203,getTokenId(),
                getToken()),observer);
    }

    /**
     *获得RongYun token
     */
    public static void getRongCloudToken(Observer<ResponseBody> observer) {
        // The result comes back on the main thread like every other helper. Storing or using the
        // returned token is up to the observer.
        apiSubscribe(apiService.getRongCloudToken(getTokenId(), getToken()), observer);
    }

    /**
     * 获取公司名
     *
     * @param observer
     */
    public static void getCompanyName(Observer<ResponseBody> observer) {
        // This is the uncoded form of the getCompanyName service method, which takes only the
        // credentials. getServiceDeadline and getContract use the form that takes a code first.
        apiSubscribe(apiService.getCompanyName(getTokenId(), getToken()), observer);
    }

    /**
     * 获取公告
     *
     * @param observer
     */
    public static void getNews(Observer<ResponseBody> observer) {
        // Does not read stored credentials; it passes a fixed zero id and a fixed empty string, so
        // the result does not depend on who is logged in.
        apiSubscribe(apiService.getNews(0L, ""), observer);
    }

    /**
     * 获取税务申报
     *
     * @param observer
     */
    public static void getTaxStatement(Observer<ResponseBody> observer, String period) {
        apiSubscribe(apiService.getTaxStatement(getTokenId(), getToken(), period), observer);
    }

    /**
     * 外资申报判断所选季度是否需要申报增值税
     *
     * @param observer
     */
    public static void shouldPayTax(Observer<ResponseBody> observer, String period) {
        // period is passed as a String exactly as given; its format is not checked here.
        apiSubscribe(apiService.shouldPayTax(getTokenId(), getToken(), period), observer);
    }

    /**
     * 申报
     *
     * @param observer
     */
    public static void addValueGS(Observer<ResponseBody> observer, String serviceId) {
        // serviceId is a String here, whereas the coded helpers above take an int; callers must
        // convert it before calling.
        apiSubscribe(apiService.addValueGS(getTokenId(), getToken(), serviceId), observer);
    }

    /**
     * 税务优化
     *
     * @param observer
     */
    public static void taxOptimization(Observer<ResponseBody> observer) {
        apiSubscribe(apiService.taxOptimization(getTokenId(), getToken()), observer);
    }
}
