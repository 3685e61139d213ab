package com.calvotra.net.api

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * API Services
 */
interface ApiService {

    /**
     * 获取短信发送验证码
     * phoneNum: String 用户手机号码
     */
    @POST("/user/get_smscode")
    @FormUrlEncoded
    fun getSmsCode(@Field("phoneNum") phoneNum: String): Observable<ResponseBody>

    /**
     * 用户注册
     * phoneNum: String 用户手机号码
     * smsID: Int 用户验证码ID
     * smsCode: String 短信验证码
     * password: String 用户密码
     * confirmPassword: String 用户确认密码
     */
    @POST("/user/reg")
    @FormUrlEncoded
    fun register(@Field("phoneNum") phoneNum: String, @Field("smsID") smsID: Int, @Field("smsCode") smsCode: String,
                 @Field("password") password: String, @Field("confirmPassword") confirmPassword: String): Observable<ResponseBody>

    /**
     * 用户登录接口
     * phoneNum: String 用户手机号码
     * password: String 用户密码
     */
    @POST("/user/login")
    @FormUrlEncoded
    fun login(@Field("phoneNum") phoneNum: String, @Field("password") password: String): Observable<ResponseBody>

    /**
     * 用户实名认证接口
     * tokenID: Long 用户ID
     * token: String 私钥
     * realname: String 用户真实姓名
     * idnumber: String 用户身份证号
     */
    @POST("/ucenter/realname_verify")
    @FormUrlEncoded
    fun verifyRealName(@Field("tokenID") tokenID: Long, @Field("token") token: String, @Field("realname") realname: String,
                       @Field("idnumber") idnumber: String): Observable<ResponseBody>

    /**
     * 返回用户所在公司所有关联的员工信息
     *
     * @param tokenID: Long:用户id
     * @param token: String:用户私钥
     */
    @POST("/ucenter/get_company_staff")
    @FormUrlEncoded
    fun getCompanyStaff(@Field("tokenID") tokenID: Long, @Field("token") token: String, @Field("guestID") guestID: Long): Observable<ResponseBody>

    /**
     * 获取用户签署三方合同中用户需要确定的信息
     * @param tokenID: Long:用户id
     * @param token: String:用户私钥
     */

    @POST("/ucenter/contract_verify")
    @FormUrlEncoded
    fun verifyContract(@Field("tokenID") tokenID: Long,
                       @Field("token") token: String,
                       @Field("guestID") guestID: Long,
                       @Field("kuaijiID") kuaijiID: Long,
                       @Field("guwenID") guwenID: Long): Observable<ResponseBody>

    /**
     * 快计，顾问，标签电话接口
     *
     * @param tokenID: Long:用户id
     * @param token: String:用户私钥
     */
    @POST("/cfo/contact_staff")
    @FormUrlEncoded
    fun contactStaff(@Field("tokenID") tokenID: Long,
                     @Field("token") token: String, @Field("type") type: Int): Observable<ResponseBody>

    /**
     * CFO积分接口
     *
     * @param tokenID: Long:用户id
     * @param token: String:用户私钥
     * @param staffID:Int:员工id
     * @param score:Int:分数
     */
    @POST("/cfo/staff_score")
    @FormUrlEncoded
    fun submitStaffScore(@Field("tokenID") tokenID: Long,
                         @Field("token") token: String, @Field("staffID") staffID: Int,
                         @Field("score") score: Int): Observable<ResponseBody>

    /**
     * 修改用户的手机号码
     * tokenID: Long 用户ID
     * token: String 用户私钥
     * phoneNum: String 用户新的手机号码
     * smsID: Int 短信验证码ID
     * smsCode: String 短信验证码
     */
    @POST("/ucenter/user_edit_phonenum")
    @FormUrlEncoded
    fun editPhoneNum(@Field("tokenID") tokenID: Long,
                     @Field("token") token: String,
                     @Field("phoneNum") phoneNum: String,
                     @Field("smsID") smsID: Int,
                     @Field("smsCode") smsCode: String): Observable<ResponseBody>

    /**
     * 验证码登录
     *
     *
     * phoneNum:string用户手机号码
     * smsID:int 验证码ID
     * smsCode:integer 验证码
     */
    @POST("/user/smscode_login")
    @FormUrlEncoded
    fun loginWithSmsCode(@Field("phoneNum") phoneNum: String, @Field("smsID") smsId: Int, @Field("smsCode") smsCode: Int): Observable<ResponseBody>

    /**
     * 修改用户密码
     *
     *
     * tokenID:long 用户ID
     * token:string 用户私钥
     * password:string 用户密码
     * confirmPassword：string 新的密码
     */
    @POST("/ucenter/user_edit_pwd")
    @FormUrlEncoded
    fun editPassword(@Field("tokenID") tokenID: Long,
                     @Field("token") token: String,
                     @Field("password") password: String,
                     @Field("confirmPassword") confirmPassword: String): Observable<ResponseBody>

    /**
     * 获取Android版本信息
     *
     *
     * version:string 版本号
     */
    @POST("/version/android")
    @FormUrlEncoded
    fun getAndroidVersion(@Field("version") version: String): Observable<ResponseBody>

    /**
     * 获取用户服务的有效期限
     *
     *
     * tokenID:long 用户ID
     * token:string 用户私钥
     */
    @POST("/ucenter/service_period")
    @FormUrlEncoded
    fun getServicePeriod(@Field("tokenID") tokenID: Long,
                         @Field("token") token: String): Observable<ResponseBody>
    /**
     * 获取系统通知
     *
     *
     * tokenID:long 用户ID
     * token:string 用户token
     * type:integer 查询类型
     */
    @POST("/message/my_notification")
    @FormUrlEncoded
    fun getNotifications(@Field("tokenID") tokenID: Long,
                         @Field("token") token: String,
                         @Field("type") type: Int): Observable<ResponseBody>
    /**
     * 获取税况信息
     *
     *
     * tokenID:long 用户ID
     * token:string 用户token
     */
    @POST("/tax/getTaxInfos")
    @FormUrlEncoded
    fun getTaxInfos(@Field("tokenID") tokenID: Long,
                    @Field("token") token: String): Observable<ResponseBody>
    /**
     * 查看发票信息
     *
     *
     * tokenID:long 用户ID
     * token:string 用户token
     * invoiceID:long 发票ID
     */
    @POST("/service/invoice_see")
    @FormUrlEncoded
    fun getInvoice(@Field("tokenID") tokenID: Long,
                   @Field("token") token: String,
                   @Field("invoiceID") invoiceID: Long): Observable<ResponseBody>
    /**
     * 税况信息确认
     *
     *
     * tokenID:long 用户ID
     * token:string 用户token
     * nashui_id:string
     */
    @POST("/tax/taxConfirm")
    @FormUrlEncoded
    fun confirmTax(@Field("tokenID") tokenID: Long,
                   @Field("token") token: String,
                   @Field("nashui_id") nashui_id: String): Observable<ResponseBody>
    /**
     * 获取系统新闻列表
     */
    @POST("/user/get_news")
    fun getNews(): Observable<ResponseBody>
    /**
     * 获取服务商品列表
     *
     *
     * tokenID:long 用户ID
     * token:string 用户token
     * type:integer 服务类型
     */
    @POST("/service/company_service_mall")
    @FormUrlEncoded
    fun getCompanyServiceMall(@Field("tokenID") tokenID: Long,
                              @Field("token") token: String,
                              @Field("type") type: Int): Observable<ResponseBody>
    /**
     * 专属服务申请
     *
     * type:integer 1 节税优化, 2 商标注册, 3 网站建设
     */
    @POST("/service/dedicated_service_apply")
    @FormUrlEncoded
    fun applyDedicatedService(@Field("tokenID") tokenID: Long,
                              @Field("token") token: String,
                              @Field("type") type: Int): Observable<ResponseBody>
    /**
     * 删除发票信息
     *
     *
     * tokenID:long 用户ID
     * token:string 用户私钥
     * invoiceID:long 发票ID
     */
    @POST("/service/invoice_del")
    @FormUrlEncoded
    fun deleteInvoice(@Field("tokenID") tokenID: Long,
                      @Field("token") token: String,
                      @Field("invoiceID") invoiceID: Long): Observable<ResponseBody>
    /**
     * 请求购买服务
     *
     *
     * tokenID:long 用户ID
     * token:string 用户私钥
     * proID:string 服務ID
     */
    @POST("/service/service_apply")
    @FormUrlEncoded
    fun applyService(@Field("tokenID") tokenID: Long,
                     @Field("token") token: String,
                     @Field("proID") proID: String): Observable<ResponseBody>
    /**
     * 获取用户财务状况信息
     *
     *
     * tokenID:long 用户ID
     * token:string 用户私钥
     * period:string 日期
     */
    @POST("/cfo/finance_statements")
    @FormUrlEncoded
    fun getFinanceStatements(@Field("tokenID") tokenID: Long,
                             @Field("token") token: String,
                             @Field("period") period: String): Observable<ResponseBody>
    /**
     * 获取用户所有财务状况信息
     *
     *
     * tokenID:long 用户ID
     * token:string 用户私钥
     * email:string 用户邮箱
     * period:string 日期
     */
    @POST("/cfo/finance_statements_all")
    @FormUrlEncoded
    fun getAllFinanceStatements(@Field("tokenID") tokenID: Long,
                                @Field("token") token: String,
                                @Field("email") email: String,
                                @Field("period") period: String): Observable<ResponseBody>
    /**
     * 即时对话系统
     *
     *
     * tokenID:long 用户ID
     * token:string 用户私钥
     */
    @POST("/cfo/instantChat")
    @FormUrlEncoded
    fun startInstantChat(@Field("tokenID") tokenID: Long, @Field("token") token: String): Observable<ResponseBody>
    /**
     * 获取用户获取新闻列表
     *
     *
     * page:integer 当前页码
     */
    @POST("/user/get_new_list")
    @FormUrlEncoded
    fun getNewList(@Field("page") page: Int): Observable<ResponseBody>
    /**
     * 服务产品列表
     *
     *
     * tokenID:long 用户id
     * token:string 用户私钥
     * serType:获取类型
     */
    @POST("/service/service_list")
    @FormUrlEncoded
    fun getServiceList(@Field("tokenID") tokenID: Long,
                       @Field("token") token: String,
                       @Field("serType") serType: Int): Observable<ResponseBody>
    /**
     * 总办简易财务报表接口
     *
     * @param tokenID:long 用户id
     * @param token:string用户私钥
     */
    @POST("/cfo/finance_tax_info")
    @FormUrlEncoded
    fun getFinanceTaxInfo(@Field("tokenID") tokenID: Long,
                          @Field("token") token: String): Observable<ResponseBody>
    /**
     *  CFO-硬交税表
     * @param tokenID:long 用户id
     * @param token:string用户私钥
     * @param period：日期
     */
    @POST("/cfo/yingjiao_shuie")
    @FormUrlEncoded
    fun getYingjiaoTax(@Field("tokenID") tokenID: Long,
                       @Field("token") token: String,
                       @Field("period") period: String): Observable<ResponseBody>
    /**
     * 个税计算接口
     *
     *
     * wage 实发工资
     * insure 三险一金
     * other 其他收入
     */
    @POST("/user/tax_calculator")
    @FormUrlEncoded
    fun calculateTax(@Field("wage") wage: String, @Field("insure") insure: String, @Field("other") other: String): Observable<ResponseBody>
    /**
     * 用户获取已购买的服务列表
     *
     * @param tokenID   用户Id
     * @param token    用户密钥
     */
    @POST("/ucenter/get_myCompany")
    @FormUrlEncoded
    fun getMyCompany(@Field("tokenID") tokenID: Long,
                     @Field("token") token: String): Observable<ResponseBody>
    /**
     * 国地税申报结果查询
     *
     *
     * @param tokenID:long 用户id
     * @param token:string用户私钥
     * @param period:日期
     */
    @POST("/cfo/nashui_baobiao")
    @FormUrlEncoded
    fun getTaxReport(@Field("tokenID") tokenID: Long,
                     @Field("token") token: String,
                     @Field("period") period: String): Observable<ResponseBody>
    /**
     * 消息确认
     *
     * @param tokenID:long 用户id
     * @param token:string 用户私钥
     * @param id:string 消息id
     */
    @POST("/message/confirm_message")
    @FormUrlEncoded
    fun confirmMessage(@Field("tokenID") tokenID: Long,
                       @Field("token") token: String,
                       @Field("id") id: String): Observable<ResponseBody>
    /**
     * 获取发票信息
     *
     *
     * tokenID:long 用户ID
     * token:string 用户token
     */
    @POST("/service/invoice_list")
    @FormUrlEncoded
    fun getInvoiceList(@Field("tokenID") tokenID: Long,
                       @Field("token") token: String): Observable<ResponseBody>
    /**
     * 消息删除
     *
     * @param tokenID:long 用户id
     * @param token:string 用户私钥
     * @param id:string 消息id
     */
    @POST("/message/remove_message")
    @FormUrlEncoded
    fun removeMessage(@Field("tokenID") tokenID: Long,
                      @Field("token") token: String,
                      @Field("id") id: String): Observable<ResponseBody>
    /**
     * 记账支付
     *
     *
     * @param tokenID:long 用户id
     * @param token:string 用户私钥
     * @param payID:string 账单id
     */
    @POST("/cfo/jizhang_payment")
    @FormUrlEncoded
    fun payBookkeeping(@Field("tokenID") tokenID: Long,
                       @Field("token") token: String,
                       @Field("pay_id") payID: String): Observable<ResponseBody>
    /**
     * 添加发票信息
     *
     *
     * tokenID:long 用户ID
     * token:string 用户私钥
     * companyName:string 公司名
     * taxID:string税号
     * phoneNum:string 电话号码
     * address:string公司地址
     * bankName:string 银行名称
     * bankCard:string 开户行卡号
     */
    @POST("/service/invoice_add")
    @FormUrlEncoded
    fun addInvoice(@Field("tokenID") tokenID: Long,
                   @Field("token") token: String,
                   @Field("companyName") companyName: String,
                   @Field("taxID") taxID: String,
                   @Field("phoneNum") phoneNum: String,
                   @Field("address") address: String,
                   @Field("bankName") bankName: String,
                   @Field("bankCard") bankCard: String): Observable<ResponseBody>
    /**
     * 修改发票信息
     *
     *
     * tokenID:long 用户ID
     * token:string 用户私钥
     * companyName:string 公司名
     * taxID:string税号
     * phoneNum:string 电话号码
     * address:string公司地址
     * bankName:string 银行名称
     * bankCard:string 开户行卡号
     * invoiceID:long 发票ID
     */
    @POST("/service/invoice_edit")
    @FormUrlEncoded
    fun editInvoice(@Field("tokenID") tokenID: Long,
                    @Field("token") token: String,
                    @Field("invoiceID") invoiceID: Long,
                    @Field("companyName") companyName: String,
                    @Field("taxID") taxID: String,
                    @Field("phoneNum") phoneNum: String,
                    @Field("address") address: String,
                    @Field("bankName") bankName: String,
                    @Field("bankCard") bankCard: String): Observable<ResponseBody>
    /**
     * CFO经营仪表盘-1数据图
     *
     *
     * tokenID:long 用户ID
     * token:string 用户私钥
     * date:string 日期
     * type:integer 请求类型
     */
    @POST("cfo/sheet_diagram")
    @FormUrlEncoded
    fun getSheetDiagram(@Field("tokenID") tokenID: Long,
                        @Field("token") token: String,
                        @Field("date") date: String,
                        @Field("type") type: Int): Observable<ResponseBody>
    /**
     * CFO经营仪表盘-3数据表格
     *
     *
     * tokenID:long 用户ID
     * token:string 用户私钥
     * type:integer 展示类型
     * date:string 指定日期查询
     */
    @POST("/cfo/sheet_lists")
    @FormUrlEncoded
    fun listSheets(@Field("tokenID") tokenID: Long,
                   @Field("token") token: String,
                   @Field("type") type: Int,
                   @Field("date") date: String): Observable<ResponseBody>

}
