package com.calvotra.net.api

import io.reactivex.q
import okhttp3.ac
import retrofit2.b.c
import retrofit2.b.e
import retrofit2.b.o

/**
 * API Services
 */
interface ApiService {

    /**
     * 获取短信发送验证码
     * phoneNum: String 用户手机号码
     */
    @o("/user/get_smscode")
    @e
    fun getSmsCode(@c("phoneNum") phoneNum: String): q<ac>

    /**
     * 用户注册
     * phoneNum: String 用户手机号码
     * smsID: Int 用户验证码ID
     * smsCode: String 短信验证码
     * password: String 用户密码
     * confirmPassword: String 用户确认密码
     */
    @o("/user/reg")
    @e
    fun register(@c("phoneNum") phoneNum: String, @c("smsID") smsID: Int, @c("smsCode") smsCode: String,
                 @c("password") password: String, @c("confirmPassword") confirmPassword: String): q<ac>

    /**
     * 用户登录接口
     * phoneNum: String 用户手机号码
     * password: String 用户密码
     */
    @o("/user/login")
    @e
    fun login(@c("phoneNum") phoneNum: String, @c("password") password: String): q<ac>

    /**
     * 用户实名认证接口
     * tokenID: Long 用户ID
     * token: String 私钥
     * realname: String 用户真实姓名
     * idnumber: String 用户身份证号
     */
    @o("/ucenter/realname_verify")
    @e
    fun verifyRealName(@c("tokenID") tokenID: Long, @c("token") token: String, @c("realname") realname: String,
                       @c("idnumber") idnumber: String): q<ac>

    /**
     * 返回用户所在公司所有关联的员工信息
     *
     * @param tokenID: Long:用户id
     * @param token: String:用户私钥
     */
    @o("/ucenter/get_company_staff")
    @e
    fun getCompanyStaff(@c("tokenID") tokenID: Long, @c("token") token: String, @c("guestID") guestID: Long): q<ac>

    /**
     * 获取用户签署三方合同中用户需要确定的信息
     * @param tokenID: Long:用户id
     * @param token: String:用户私钥
     */

    @o("/ucenter/contract_verify")
    @e
    fun verifyContract(@c("tokenID") tokenID: Long,
                       @c("token") token: String,
                       @c("guestID") guestID: Long,
                       @c("kuaijiID") kuaijiID: Long,
                       @c("guwenID") guwenID: Long): q<ac>

    /**
     * 快计，顾问，标签电话接口
     *
     * @param tokenID: Long:用户id
     * @param token: String:用户私钥
     */
    @o("/cfo/contact_staff")
    @e
    fun contactStaff(@c("tokenID") tokenID: Long,
                     @c("token") token: String, @c("type") type: Int): q<ac>

    /**
     * CFO积分接口
     *
     * @param tokenID: Long:用户id
     * @param token: String:用户私钥
     * @param staffID:Int:员工id
     * @param score:Int:分数
     */
    @o("/cfo/staff_score")
    @e
    fun submitStaffScore(@c("tokenID") tokenID: Long,
                         @c("token") token: String, @c("staffID") staffID: Int,
                         @c("score") score: Int): q<ac>

    /**
     * 修改用户的手机号码
     * tokenID: Long 用户ID
     * token: String 用户私钥
     * phoneNum: String 用户新的手机号码
     * smsID: Int 短信验证码ID
     * smsCode: String 短信验证码
     */
    @o("/ucenter/user_edit_phonenum")
    @e
    fun editPhoneNum(@c("tokenID") tokenID: Long,
                     @c("token") token: String,
                     @c("phoneNum") phoneNum: String,
                     @c("smsID") smsID: Int,
                     @c("smsCode") smsCode: String): q<ac>

    /**
     * 验证码登录
     *
     *
     * phoneNum:string用户手机号码
     * smsID:int 验证码ID
     * smsCode:integer 验证码
     */
    @o("/user/smscode_login")
    @e
    fun loginWithSmsCode(@c("phoneNum") phoneNum: String, @c("smsID") smsId: Int, @c("smsCode") smsCode: Int): q<ac>

    /**
     * 修改用户密码
     *
     *
     * tokenID:long 用户ID
     * token:string 用户私钥
     * password:string 用户密码
     * confirmPassword：string 新的密码
     */
    @o("/ucenter/user_edit_pwd")
    @e
    fun editPassword(@c("tokenID") tokenID: Long,
                     @c("token") token: String,
                     @c("password") password: String,
                     @c("confirmPassword") confirmPassword: String): q<ac>

    /**
     * 获取Android版本信息
     *
     *
     * version:string 版本号
     */
    @o("/version/android")
    @e
    fun getAndroidVersion(@c("version") version: String): q<ac>

    /**
     * 获取用户服务的有效期限
     *
     *
     * tokenID:long 用户ID
     * token:string 用户私钥
     */
    @o("/ucenter/service_period")
    @e
    fun getServicePeriod(@c("tokenID") tokenID: Long,
                         @c("token") token: String): q<ac>
    /**
     * 获取系统通知
     *
     *
     * tokenID:long 用户ID
     * token:string 用户token
     * type:integer 查询类型
     */
    @o("/message/my_notification")
    @e
    fun getNotifications(@c("tokenID") tokenID: Long,
                         @c("token") token: String,
                         @c("type") type: Int): q<ac>
    /**
     * 获取税况信息
     *
     *
     * tokenID:long 用户ID
     * token:string 用户token
     */
    @o("/tax/getTaxInfos")
    @e
    fun getTaxInfos(@c("tokenID") tokenID: Long,
                    @c("token") token: String): q<ac>
    /**
     * 查看发票信息
     *
     *
     * tokenID:long 用户ID
     * token:string 用户token
     * invoiceID:long 发票ID
     */
    @o("/service/invoice_see")
    @e
    fun getInvoice(@c("tokenID") tokenID: Long,
                   @c("token") token: String,
                   @c("invoiceID") invoiceID: Long): q<ac>
    /**
     * 税况信息确认
     *
     *
     * tokenID:long 用户ID
     * token:string 用户token
     * nashui_id:string
     */
    @o("/tax/taxConfirm")
    @e
    fun confirmTax(@c("tokenID") tokenID: Long,
                   @c("token") token: String,
                   @c("nashui_id") nashui_id: String): q<ac>
    /**
     * 获取系统新闻列表
     */
    @o("/user/get_news")
    fun getNews(): q<ac>
    /**
     * 获取服务商品列表
     *
     *
     * tokenID:long 用户ID
     * token:string 用户token
     * type:integer 服务类型
     */
    @o("/service/company_service_mall")
    @e
    fun getCompanyServiceMall(@c("tokenID") tokenID: Long,
                              @c("token") token: String,
                              @c("type") type: Int): q<ac>
    /**
     * 删除发票信息
     *
     *
     * tokenID:long 用户ID
     * token:string 用户私钥
     * invoiceID:long 发票ID
     */
    @o("/service/invoice_del")
    @e
    fun deleteInvoice(@c("tokenID") tokenID: Long,
                      @c("token") token: String,
                      @c("invoiceID") invoiceID: Long): q<ac>
    /**
     * 请求购买服务
     *
     *
     * tokenID:long 用户ID
     * token:string 用户私钥
     * proID:string 服務ID
     */
    @o("/service/service_apply")
    @e
    fun applyService(@c("tokenID") tokenID: Long,
                     @c("token") token: String,
                     @c("proID") proID: String): q<ac>
    /**
     * 获取用户财务状况信息
     *
     *
     * tokenID:long 用户ID
     * token:string 用户私钥
     * period:string 日期
     */
    @o("/cfo/finance_statements")
    @e
    fun getFinanceStatements(@c("tokenID") tokenID: Long,
                             @c("token") token: String,
                             @c("period") period: String): q<ac>
    /**
     * 获取用户所有财务状况信息
     *
     *
     * tokenID:long 用户ID
     * token:string 用户私钥
     * email:string 用户邮箱
     * period:string 日期
     */
    @o("/cfo/finance_statements_all")
    @e
    fun getAllFinanceStatements(@c("tokenID") tokenID: Long,
                                @c("token") token: String,
                                @c("email") email: String,
                                @c("period") period: String): q<ac>
    /**
     * 即时对话系统
     *
     *
     * tokenID:long 用户ID
     * token:string 用户私钥
     */
    @o("/cfo/instantChat")
    @e
    fun startInstantChat(@c("tokenID") tokenID: Long, @c("token") token: String): q<ac>
    /**
     * 获取用户获取新闻列表
     *
     *
     * page:integer 当前页码
     */
    @o("/user/get_new_list")
    @e
    fun getNewList(@c("page") page: Int): q<ac>
    /**
     * 服务产品列表
     *
     *
     * tokenID:long 用户id
     * token:string 用户私钥
     * serType:获取类型
     */
    @o("/service/service_list")
    @e
    fun getServiceList(@c("tokenID") tokenID: Long,
                       @c("token") token: String,
                       @c("serType") serType: Int): q<ac>
    /**
     * 总办简易财务报表接口
     *
     * @param tokenID:long 用户id
     * @param token:string用户私钥
     */
    @o("/cfo/finance_tax_info")
    @e
    fun getFinanceTaxInfo(@c("tokenID") tokenID: Long,
                          @c("token") token: String): q<ac>
    /**
     *  CFO-硬交税表
     * @param tokenID:long 用户id
     * @param token:string用户私钥
     * @param period：日期
     */
    @o("/cfo/yingjiao_shuie")
    @e
    fun getYingjiaoTax(@c("tokenID") tokenID: Long,
                       @c("token") token: String,
                       @c("period") period: String): q<ac>
    /**
     * 个税计算接口
     *
     *
     * wage 实发工资
     * insure 三险一金
     * other 其他收入
     */
    @o("/user/tax_calculator")
    @e
    fun calculateTax(@c("wage") wage: String, @c("insure") insure: String, @c("other") other: String): q<ac>
    /**
     * 用户获取已购买的服务列表
     *
     * @param tokenID   用户Id
     * @param token    用户密钥
     */
    @o("/ucenter/get_myCompany")
    @e
    fun getMyCompany(@c("tokenID") tokenID: Long,
                     @c("token") token: String): q<ac>
    /**
     * 国地税申报结果查询
     *
     *
     * @param tokenID:long 用户id
     * @param token:string用户私钥
     * @param period:日期
     */
    @o("/cfo/nashui_baobiao")
    @e
    fun getTaxReport(@c("tokenID") tokenID: Long,
                     @c("token") token: String,
                     @c("period") period: String): q<ac>
    /**
     * 消息确认
     *
     * @param tokenID:long 用户id
     * @param token:string 用户私钥
     * @param id:string 消息id
     */
    @o("/message/confirm_message")
    @e
    fun confirmMessage(@c("tokenID") tokenID: Long,
                       @c("token") token: String,
                       @c("id") id: String): q<ac>
    /**
     * 获取发票信息
     *
     *
     * tokenID:long 用户ID
     * token:string 用户token
     */
    @o("/service/invoice_list")
    @e
    fun getInvoiceList(@c("tokenID") tokenID: Long,
                       @c("token") token: String): q<ac>
    /**
     * 消息删除
     *
     * @param tokenID:long 用户id
     * @param token:string 用户私钥
     * @param id:string 消息id
     */
    @o("/message/remove_message")
    @e
    fun removeMessage(@c("tokenID") tokenID: Long,
                      @c("token") token: String,
                      @c("id") id: String): q<ac>
    /**
     * 记账支付
     *
     *
     * @param tokenID:long 用户id
     * @param token:string 用户私钥
     * @param payID:string 账单id
     */
    @o("/cfo/jizhang_payment")
    @e
    fun payBookkeeping(@c("tokenID") tokenID: Long,
                       @c("token") token: String,
                       @c("pay_id") payID: String): q<ac>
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
    @o("/service/invoice_add")
    @e
    fun addInvoice(@c("tokenID") tokenID: Long,
                   @c("token") token: String,
                   @c("companyName") companyName: String,
                   @c("taxID") taxID: String,
                   @c("phoneNum") phoneNum: String,
                   @c("address") address: String,
                   @c("bankName") bankName: String,
                   @c("bankCard") bankCard: String): q<ac>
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
    @o("/service/invoice_edit")
    @e
    fun editInvoice(@c("tokenID") tokenID: Long,
                    @c("token") token: String,
                    @c("invoiceID") invoiceID: Long,
                    @c("companyName") companyName: String,
                    @c("taxID") taxID: String,
                    @c("phoneNum") phoneNum: String,
                    @c("address") address: String,
                    @c("bankName") bankName: String,
                    @c("bankCard") bankCard: String): q<ac>
    /**
     * CFO经营仪表盘-1数据图
     *
     *
     * tokenID:long 用户ID
     * token:string 用户私钥
     * date:string 日期
     * type:integer 请求类型
     */
    @o("cfo/sheet_diagram")
    @e
    fun getSheetDiagram(@c("tokenID") tokenID: Long,
                        @c("token") token: String,
                        @c("date") date: String,
                        @c("type") type: Int): q<ac>
    /**
     * CFO经营仪表盘-3数据表格
     *
     *
     * tokenID:long 用户ID
     * token:string 用户私钥
     * type:integer 展示类型
     * date:string 指定日期查询
     */
    @o("/cfo/sheet_lists")
    @e
    fun listSheets(@c("tokenID") tokenID: Long,
                   @c("token") token: String,
                   @c("type") type: Int,
                   @c("date") date: String): q<ac>

}
