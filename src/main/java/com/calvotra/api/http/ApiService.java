package com.calvotra.api.http;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 使用retrofit2发送请求,返回的都是Observable<ResponseBody>
 */
public interface ApiService {

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("/user/get_smscode")
    Observable<ResponseBody> getSmsCode(@Field("phoneNum") String params);

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> requireVerificationCode(@Field("apiCode") int apiCode, @Field("phoneNum") String phoneNum, @Field("type") int type, @Field("apiId") int apiId);

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("/user/login")
    Observable<ResponseBody> login(@Field("phoneNum") String phoneNum, @Field("password") String password);


    /**
     * 短信验证码登录
     */
    @FormUrlEncoded
    @POST("/user/smscode_login")
    Observable<ResponseBody> smscodeLogin(@Field("phoneNum") String phoneNum, @Field("smsID") int smsID, @Field("smsCode") String smsCode);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/user/reg")
    Observable<ResponseBody> reg(@Field("phoneNum") String phoneNum, @Field("smsID") int smsID, @Field("smsCode") String smsCode, @Field("password") String password, @Field("confirmPassword") String confirmPassword);

    /**
     * 获取积分明细
     *
     * @param page 页码
     */
    @FormUrlEncoded
    @POST("/account/points_detailed")
    Observable<ResponseBody> pointsDetailed(@Field("tokenID") long tokenID, @Field("token") String token, @Field("page") int page);

    /**
     * 获取积分数量
     */
    @FormUrlEncoded
    @POST("/account/usable_points")
    Observable<ResponseBody> usablePoints(@Field("tokenID") long tokenID, @Field("token") String token);


    /**
     * 我的公司
     */
    @FormUrlEncoded
    @POST("/ucenter/my_company")
    Observable<ResponseBody> myCompany(@Field("tokenID") long tokenID, @Field("token") String token);

    /**
     * 获取公司员工
     */
    @FormUrlEncoded
    @POST("/ucenter/get_company_staff")
    Observable<ResponseBody> getCompanyStaff(@Field("tokenID") long tokenID, @Field("token") String token, @Field("guestID") long guestID);

    /**
     * 获取公司名称
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> getCompanyName(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token);

    /**
     * 获取公司名称
     */
    @FormUrlEncoded
    @POST("/ucenter/get_companyName")
    Observable<ResponseBody> getCompanyName(@Field("tokenID") long tokenID, @Field("token") String token);

    /**
     * 服务到期时间
     */
    @FormUrlEncoded
    @POST("/ucenter/service_period")
    Observable<ResponseBody> servicePeriod(@Field("tokenID") long tokenID, @Field("token") String token);

    /**
     * 服务到期时间
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> getServiceDeadline(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token);

    /**
     * 获取手机号码
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> requestPhoneNum(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token);

    /**
     * 修改手机号码
     */
    @FormUrlEncoded
    @POST("/ucenter/user_edit_phonenum")
    Observable<ResponseBody> userEditPhonenum(@Field("tokenID") long tokenID, @Field("token") String token, @Field("phoneNum") String phoneNum, @Field("smsID") int smsID, @Field("smsCode") String smsCode);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/ucenter/user_edit_pwd")
    Observable<ResponseBody> userEditPwd(@Field("tokenID") long tokenID, @Field("token") String token, @Field("password") String password, @Field("confirmPassword") String confirmPassword);

    /**
     * 个人信息
     */
    @FormUrlEncoded
    @POST("/ucenter/user_info")
    Observable<ResponseBody> userInfo(@Field("tokenID") long tokenID, @Field("token") String token);

    /**
     * 实名认证
     */
    @FormUrlEncoded
    @POST("/ucenter/realname_verify")
    Observable<ResponseBody> realnameVerify(@Field("tokenID") long tokenID, @Field("token") String token, @Field("realname") String realname, @Field("idnumber") String idnumber);

    /**
     * 合同确认
     */
    @FormUrlEncoded
    @POST("/ucenter/contract_verify")
    Observable<ResponseBody> contractVerify(@Field("tokenID") long tokenID, @Field("token") String token, @Field("guestID") long guestID, @Field("kuaijiID") long kuaijiID, @Field("guwenID") long guwenID);

    /**
     * 公司合同
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> getContract(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token);

    /**
     * 获取小微合同
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> getLoanAgreement(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token);

    /**
     * 账户余额
     */
    @FormUrlEncoded
    @POST("/")
    Observable<ResponseBody> requestAcfreebal(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token);

    /**
     * 百度定位
     */
    @FormUrlEncoded
    @Headers("bqs_auth:baidu_location")
    @POST("/")
    Observable<ResponseBody> requestBaiduLocation(@Field("location") String location, @Field("output") String output,
                                                  @Field("key") String key);


    /**
     * 获取财务报表
     */
    @FormUrlEncoded
    @POST("/cfo/finance_statements")
    Observable<ResponseBody> financeStatements(@Field("tokenID") long tokenID, @Field("token") String token, @Field("period") String period);


    /**
     * 查看财务报表所有申报期数
     */
    @FormUrlEncoded
    @POST("/cfo/finance_statements_all")
    Observable<ResponseBody> financeStatementsAll(@Field("tokenID") long tokenID, @Field("token") String token, @Field("email") String email, @Field("period") String period);


    /**
     * 获取纳税申报表
     */
    @FormUrlEncoded
    @POST("/cfo/nashui_baobiao")
    Observable<ResponseBody> getTaxStatement(@Field("tokenID") long tokenID, @Field("token") String token, @Field("period") String period);

    /**
     * 查看应纳缴的税费
     */
    @FormUrlEncoded
    @POST("/cfo/yingjiao_shuie")
    Observable<ResponseBody> shouldPayTax(@Field("tokenID") long tokenID, @Field("token") String token, @Field("period") String period);


    /**
     * 申请贷款
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> applyForLoan(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token, @Field("applyAmount") int applyAmount, @Field("applyType") int applyType);

    /**
     * 小微意向订单
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> myLoanIntention(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token);

    /**
     * 小微申请中订单
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> myLoanApplying(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token);

    /**
     * 小微已完成订单
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> myLoanCompleted(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token);


    /**
     * 小微待提交订单
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> myLoanCommitOrder(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token);

    /**
     * 获取订单详情
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> orderDetail(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token, @Field("serviceId") int serviceId);

    /**
     * 获取支付信息
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> getPayInfo(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token);

    /**
     * 添加增值功能
     */
    @FormUrlEncoded
    @POST("/service/shop_products_apply")
    Observable<ResponseBody> addValueGS(@Field("tokenID") long tokenID, @Field("token") String token, @Field("serviceId") String serviceId);

    /**
     * 基本服务支付宝、微信金额
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> weixinPayBaseMoney(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token);

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> commitOrder(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token, @Field("serviceId") int serviceId);

    /**
     * 获取公告通知
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> notificationList(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token, @Field("type") int type);

    /**
     * 通知消息
     */
    @FormUrlEncoded
    @POST("/cfo/notice_message")
    Observable<ResponseBody> noticeMessage(@Field("tokenID") long tokenID, @Field("token") String token, @Field("type") int type);

    /**
     * 更新版本
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> checkUpdate(@Field("apiCode") int apiCode);

    /**
     * 更新版本
     */
    @FormUrlEncoded
    @POST("/version/android")
    Observable<ResponseBody> checkUpdateRequest(@Field("version") String version);

    /**
     * 会计联系列表
     */
    @FormUrlEncoded
    @POST("/cfo/contact_staff")
    Observable<ResponseBody> contactStaff(@Field("tokenID") long tokenID, @Field("token") String token, @Field("type") int type);

    /**
     * 获取资讯新闻
     */
    @FormUrlEncoded
    @POST("/user/get_wxnews")
    Observable<ResponseBody> getNews(@Field("tokenID") long tokenID, @Field("token") String token);


    /**
     * 获取融云token
     */
    @FormUrlEncoded
    @POST("/cfo/instantChat")
    Observable<ResponseBody> getRongCloudToken(@Field("tokenID") long tokenID, @Field("token") String token);


    /**
     * 是否可以跳转到营业扶持页
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> canJumpBusinessSupport(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token);

    /**
     * 获取营业扶持状态
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> businessSupport(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token);

    /**
     * 营业扶持奖励
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> businessSupportReward(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token);


    /**
     * 查看公司数量
     */
    @FormUrlEncoded
    @POST("/service/credit_company_num")
    Observable<ResponseBody> creditCompanyNum(@Field("tokenID") long tokenID, @Field("token") String token);


    /**
     * 节税优化
     */
    @FormUrlEncoded
    @POST("/service/tax_optimization")
    Observable<ResponseBody> taxOptimization(@Field("tokenID") long tokenID, @Field("token") String token);

    /**
     * 添加发票资料
     */
    @FormUrlEncoded
    @POST("/service/invoice_add")
    Observable<ResponseBody> invoiceAdd(@Field("tokenID") long tokenID, @Field("token") String token, @Field("companyName") String companyName, @Field("taxID") String taxID, @Field("phoneNum") String phoneNum, @Field("address") String address, @Field("bankName") String bankName, @Field("bankCard") String bankCard);


    /**
     * 编辑发票资料
     */
    @FormUrlEncoded
    @POST("/service/invoice_edit")
    Observable<ResponseBody> invoiceEdit(@Field("tokenID") long tokenID, @Field("token") String token, @Field("invoiceID") long invoiceID, @Field("companyName") String companyName, @Field("taxID") String taxID, @Field("phoneNum") String phoneNum, @Field("address") String address, @Field("bankName") String bankName, @Field("bankCard") String bankCard);

    /**
     * 发票列表
     */
    @FormUrlEncoded
    @POST("/service/invoice_list")
    Observable<ResponseBody> invoiceList(@Field("tokenID") long tokenID, @Field("token") String token);


    /**
     * 发票资料详情
     */
    @FormUrlEncoded
    @POST("/service/invoice_see")
    Observable<ResponseBody> invoiceSee(@Field("tokenID") long tokenID, @Field("token") String token, @Field("invoiceID") long invoiceID);

    /**
     * 删除发票资料
     */
    @FormUrlEncoded
    @POST("/service/invoice_del")
    Observable<ResponseBody> invoiceDel(@Field("tokenID") long tokenID, @Field("token") String token, @Field("invoiceID") long invoiceID);

    /**
     * 创业大礼包申请
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> entrepreneurshipApply(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token, @Field("serviceId") int serviceId);

    /**
     * 请求贷款信息
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> loanMsg(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token);

    /**
     * 享税
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> revenueAward(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token);

    /**
     * 获取蜂野贷信息
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> fengyedaiInfo(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token);

    /**
     * 提交蜂野贷
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> fengyedaiApply(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token, @Field("applyAmount") String applyAmount, @Field("phoneNum") String phoneNum, @Field("smsId") long smsId, @Field("smsCode") String smsCode);

    /**
     * 享税提现
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> revenueAwardWithdraw(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token);


    /**
     * 我的公司-享税奖励提交用户信息
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> revenueAwardCommit(@Field("apiCode") int apiCode, @Field("tokenId") long tokenId, @Field("token") String token, @Field("taxRewardId") int taxRewardId, @Field("bankName") String bankName, @Field("bankNo") String bankNo);


    /**
     * 会计评分
     */
    @FormUrlEncoded
    @POST("/cfo/staff_score")
    Observable<ResponseBody> staffScore(@Field("tokenID") long tokenID, @Field("token") String token, @Field("staffID") int staffID, @Field("score") int score);

    /**
     * 首页新闻
     */
    @FormUrlEncoded
    @POST(".")
    Observable<ResponseBody> homeNews(@Field("apiCode") int apiCode);

    /**
     * 商铺产品列表
     */
    @FormUrlEncoded
    @POST("/service/shop_products_list")
    Observable<ResponseBody> shopProductsList(@Field("tokenID") long tokenID, @Field("token") String token);

    /**
     * 申请通知会计
     */
    @FormUrlEncoded
    @POST("/cfo/staff_call")
    Observable<ResponseBody> staffCall(@Field("tokenID") long tokenID, @Field("token") String token);
}
