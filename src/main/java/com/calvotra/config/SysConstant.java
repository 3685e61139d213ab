/*
 * Gathers app-wide constants: a storage root path, int codes for account operations, string keys,
 * and small int or string type flags. It has no methods and no instance state. The values only
 * mean something within their own group, because several groups reuse the same numbers.
 */
package com.calvotra.config;

import android.os.Environment;

import java.io.File;

/**
 * 描述：APP常量池
 */

public class SysConstant {
    /**
     * Evaluated once, when the class is first initialized, so it holds the external storage path
     * as it was at that moment. It ends with a separator, so a file name can be appended directly.
     */
    public static final String APP_PATH_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "calvotra" + File.separator;   // APP根目录

    /**
     * The operation codes 800001 to 800004, 800006 and 800100 are all distinct, so a single int
     * can name exactly one of these operations.
     */
    public static final int CHANGE_CARD = 800006;  // 用于变更银行卡
    public static final int OPEN_ZCCOUNT = 800001; // 开通存管账户
    public static final int RECHARGE = 800002;  //充值
    public static final int WITHDRAW_DEPOSIT = 800003; // 提现
    public static final int INVEST = 800004; // 出借
    public static final int TRANSFER_ACCOUNT = 800100; // 转账

    public static final String IS_FIRST_RUN = "isFirstRun";     // 是否是第一次运行
    public static final String IS_AUTO_LOGIN = "isAutoLogin";   // 是否是自动登录
    public static final String PUSH_ID = "pushId";  // 推送ID
    /**
     * "token" and "tokenId" (TOKEN_ID below) are different keys, so the two entries never
     * overwrite each other.
     */
    public static final String TOKEN = "token";   //token
    public static final String COMPANY_ID = "companeyId";
    /**
     * Per its comment, the value stored under this key is 1 for modify or 2 for add.
     */
    public static final String INFO_TYPE = "infoType";  //企业信息更改   1 修改   2 新增
    public static final String URL = "url"; // URL
    public static final String JUMP_TO = "jumpTo"; // 跳转至银行卡页面
    public static final String MONEY = "money"; // 充值金额
    public static final String EXPIRE_TIME = "expireTime";// 到期时间
    public static final String BTN_TXT = "btnTxt";
    public static final String IDENTITY_TYPE = "identityType";


    public static final String AGREEMENT_TYPE = "agreementType"; // 协议权限
    public static final String HAS_DATA = "hasData";//账单是否有传回的数据

    public static final String USER_NAME = "userName"; // 用户名
    public static final String PHONE_NUM = "phoneNum"; // 电话号码

    // 员工管理
    public static final String STAFF_POSITIONS = "staffPositions"; // 员工职位
    public static final String TOKEN_ID = "tokenId";
    public static final String STAFF_ID = "staffId"; // 员工ID

    public static final String IS_RESTART_PAY = "isRestartPay";     // 是否是重启的充值界面
    public static final String IS_RESTART_UPDATE = "isRestartUpdate";     // 是否是重启的信息更改界面

    public static final String TITLE = "title"; // 标题
    public static final String MSG = "msg"; // 消息内容
    public static final String REASON = "reason"; // 原因
    public static final String IS_OK = "isOK"; // 是否成功
    public static final String IS_BACK_HOME = "isBackHome"; // 是否返回首页

    public static final String TYPE = "type"; // 银行卡类型 判断是否是绑定卡
    public static final String TRANSAMT = "transamt"; // 交易金额
    public static final String TRANS_TYPE = "transType";    //交易类型

    public static final String NAME = "name";      //名字

    /**
     * These values go with the FUN_TYPE key. INVESTMENT_FUN is 2, the same number as
     * INVESTMENT_VER_TYPE, so the key decides which meaning applies.
     */
    public static final int COMMON_FUN = 1;//常规职能
    public static final int INVESTMENT_FUN = 2;//投资职能
    public static final String FUN_TYPE = "funType";//职能类型

    /**
     * These values go with the AGREEMENT_TYPE key declared above.
     */
    public static final int AGREEMENT_ONE = 1;//协议权限
    public static final int AGREEMENT_TWO = 2;
    public static final int AGREEMENT_THREE = 3;

    public static final int INVESTMENT_VER_TYPE = 2;//投资验证

    /**
     * FINANCIAL_TYPE and BANK_TYPE are both 1, so a bare 1 cannot tell which flag was meant
     * without knowing the screen it came from.
     */
    public static final int FINANCIAL_TYPE = 1;//记账公司详情展示参数（财务制度 ，组织架构）
    public static final int COMMON_TYPE = 2;
    public static final int BANK_TYPE = 1;//银行卡页面标记位
    /**
     * These type codes are Strings, not ints, so compare them with equals. For example,
     * "7".equals(ENTERPRENEURIAL_MANAGER_TYPE) is true.
     */
    public static final String COUNSELOR_TYPE="1"; //顾问
    public static final String ACCOUNTANT_TYPE="2";//会计
    public static final String ACCOUNTING_ASSISTANT_TYPE="3";//会计助理
    public static final String ENTERPRENEURIAL_MANAGER_TYPE="7";//报税页面服务标记

    public static final int OPEN_ACCOUNT_TYPE=3;//记账公司

    // ＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃ 增值功能标识 ###############

    public static final int REGISTERED_COMPANY = 1; // 企业注册
    /**
     * The value-added feature ids run 1 to 4 and overlap numerically with the other int flags in
     * this class.
     */
    public static final int BOOK_KEEPING_AGENCY = 2;    // 代理记账
    public static final int TAX_PLANNING = 3;   // 税收筹划
    public static final int GROUP_PLAN = 4; // 集团搭建

    // ＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃＃ 增值功能标识 end ###############

}
