/*
 * Holds the municipal wallet's shared constants: endpoint paths, request and result codes, payment
 * states, query parameter codes, event-tracking keys and keys for passing values between screens.
 * Most are compile-time constants, which Java copies into every reader. MAX_BALANCE_DEFAULT,
 * MAX_BALANCE, rechargeMoney and SYNC_CENTER_ACTION are not, so reading any of them runs class
 * initialization first. That initialization builds SYNC_CENTER_ACTION from the application
 * context's package name, so AppContextUtils must already hold a context by then.
 */
package com.syvero.toon.business.municipalwallet.config;

import com.syvero.toon.common.utils.AppContextUtils;

/**
 * 卡包相关配置
 */
public class MuWalletConfig {
    /**
     * An int status kept apart from PayResultState.STATE_SUCCESS (1); the two values differ and
     * cannot stand in for each other.
     */
    public static final int PAY_SUCCESS = 142;
    public static final int ERROR_TOKEN_ERROR = 200011;
    public static final int PAGE_SIZE = 10;
    /**
     * Local part is word characters plus optional segments, each starting with one "-" or ".";
     * then "@", then alphanumeric labels joined by "." or "-", ending with a dot and a final
     * label. So a local part "a.b-c" passes but "a..b" fails, and a domain "d-e.fg" passes while
     * "d_e.fg" (underscore) and "localhost" (no dot) fail.
     */
    public static final String RULE_EMAIL = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
    //交易最大金额
    public static int MAX_BALANCE_DEFAULT = 100000;
    /**
     * Takes MAX_BALANCE_DEFAULT's value once, at class initialization; both fields are non-final,
     * so a later assignment to either leaves the other unchanged.
     */
    public static int MAX_BALANCE = MAX_BALANCE_DEFAULT;

    /**
     * 充值金额预设值
     */
    public static final int[] rechargeMoney = {1000, 2000, 3000, 5000, 10000, 20000};


    /**
     * Literal query-string fragment; whatever is concatenated right after it becomes the value of
     * a key parameter.
     */
    public static final String WALLET_KEY = "&key=";
    /**
     * 同步中心 action
     */
    public static final String SYNC_CENTER_ACTION = AppContextUtils.getAppContext().getPackageName() + ".synCenter";

    //获取二维码充值平台签名
    public static final String URL_USER_GET_PLATFORM_SIGN = "/user/getQrRechargePlatformSign";

    //查询账号信息
    public static final String URL_USER_GET_ACCOUNT_INFO = "/user/getAccountInfo";

    //查询交易信息
    public static final String URL_USER_GET_TRANSACT_INFO = "/user/getTransactInfo";

    //快速开通公交卡账户
    public static final String URL_USER_OPEN_ACCOUNT = "/user/openAccount";

    //查询公交交易信息列表
    public static final String URL_USER_GET_LIST_TRANSACT_INFO = "/user/getListTransactInfo";

    //查询公交交易记录列表
    public static final String URL_USER_GET_LIST_TRANSACT_RECORD = "/user/getListTransactRecord";

    //用户开票申请
    public static final String URL_USER_DRAW_INVOICE_APPLY = "/user/drawInvoiceApply";

    //查询用户可开票的订单
    public static final String URL_USER_GET_LIST_INVOICE = "/user/getListInvoice";

    //查询开票记录
    public static final String URL_USER_GET_LIST_INVOICE_RECORD = "/user/getListInvoiceRecord";

    //获取用户认证code
    public static final String URL_USER_GET_AUTH_CODE = "/user/getGetAuthCode";

    //用户在公交内网白名单
    public static final String URL_USER_POST_CHECK_INNER_WHITE = "/user/checkInnerWhite";

    //创建充值订单
    public static final String URL_USER_POST_CREATE_PAY_ORDER = "/user/createPayOrder";

    //获取OAuth参数
    public static final String URL_USER_GET_REDIRECTURL = "/useropen/getOAuthParam";

    //用于发送电子发票到邮箱
    public static final String URL_USER_POST_SEND_EMAIL = "/user/sendInvoiceToMailbox";

    /**
     * Relative endpoint path like the others above; the literal is the path as sent, so editing
     * its spelling changes the request.
     */
    public static final String URL_USER_GET_QUREY_RISK_REGULATE = "/user/qureyRiskRegulate";

    /**
     * 打点Key
     */
    public interface MaidianConst {
         /**
         * 充值使用二维码
         */
        String RechargeUseQRCode = "RechargeUseQRCode";
        /**
         * 注册
         */
        String DTRegister = "FZDTRegister";

        /**
         * 公交
         */
        String Transit = "FZTransit";


        /**
         * 公交充值
         */
        String GJRecharge = "FZGJRecharge";

        /**
         * 公交交易记录
         */
        String JTransaction = "FZGJTransaction";

        /**
         * 地铁
         */
        String Metro = "FZMetro";

        /**
         * 充值
         */
        String DTRecharge = "FZDTRecharge";

        /**
         * 我的行程
         */
        String DTMyJourney = "FZDTMyJourney";

        /**
         * 拨打电话
         */
        String DTCallServicePhone = "FZDTCallServicePhone";

        /**
         * 停车计时
         */
        String ParkingMetre = "FZParkingMetre";

        /**
         * 交警罚单支付流程触达
         */
        String TrafficPurse = "FZTrafficPurse";

        /**
         * 交警罚单年份切换
         */
        String YearSelection = "FZCCYearSelection";

        /**
         * 窗口详情支付触达
         */
        String ConfirmPayment = "ConfirmPayment";

        /**
         * 公交充值点查询记录
         */
        String GJCarRecord = "FZGJCarRecord";

        /**
         * 公交充值拨打电话
         */
        String GJCallServicePhone = "FZGJCallServicePhone";

        /**
         * 咪表充值点充值
         */
        String MBRecharge = "FZMBRecharge";

        /**
         * 咪表充值拨打电话
         */
        String MBCallServicePhone = "FZMBCallServicePhone";

        /**
         * 发送发票到邮箱
         */
        String SendInvoiceToMail = "SendInvoiceToMail";

        /**
         * 提交开票申请
         */
        String InvoiceApplication = "InvoiceApplication";
    }

    /**
     * 请求code和resultCode统一
     */
    public interface ReqAndRspCodes {
        /**
         * 999 and 998 are request codes and 1998 a result code; keep them distinct from each other
         * and from other codes on the same screens.
         */
        int REQ_GET_AUTH_CODE = 999;//快速充值获取用户认证的authCode code
        int REQ_CREATE_ORDER_AND_PAY = 998;//创建订单进行充值请求code
        int RSP_PAY_COMPLETED = 1998;//充值完成
    }

    /**
     * 支付结果状态
     */
    public interface PayResultState {
        /**
         * Cancel is -1, so it stays distinct from both fail (0) and success (1).
         */
        int STATE_CANCEL = -1;//取消支付   用户操作
        int STATE_FAIL = 0;//支付失败
        int STATE_SUCCESS = 1;//支付成功
    }


    /**
     * 查询消费记录列表的 recordType 参数
     */
    public interface RecordType {
        /**
         * Sent as strings; ALL is "0", and each other value names one record type.
         */
        String ALL = "0";
        String BUS = "1";
        String CREDIT = "2";
        String SUBWAY = "3";
        String MIBIAO = "4";
    }

    /**
     * 查询消费记录列表的 tradeType 参数
     */
    public interface TradeType {
        /**
         * Values are "1", "2" and "4", with no "3", so code must not treat them as a consecutive
         * range.
         */
        String TYPE_CONSUME = "1";
        String TYPE_RECHARGE = "2";
        String TYPE_REBACK = "4";
    }


    /**
     * 发票类型
     */
    public interface InvoiceType {
        /**
         * Plain strings, the same type as the invoiceType parameter of isCompany and isSelf in
         * InvoiceCommitContract.Presenter.
         */
        String TYPE_COMPANY = "1";
        String TYPE_SELF = "2";
    }


    /**
     * Key names for values passed between screens; sender and receiver must use the same constant,
     * including the upper-case INTENT_KEY_POSTDATA.
     */
    public interface INTENT_KEYS {
        String INTENT_KEY_TOONNO = "toonNo";
        String INTENT_KEY_UNIQUE_ID = "uniqueId";
        String INTENT_TRADE_TYPE = "tradeType";
        String INTENT_KEY_FLOW_NO = "tradeFlowNo";
        String INTENT_KEY_URL = "url";
        String INTENT_KEY_PAY_RESULT_STATE = "payResultState";
        String INTENT_KEY_SELECTED_ITEMS = "selectedItems";
        String INTENT_KEY_POSTDATA = "POST_DATA";
        String INTENT_KEY_TITLE = "title";
        String INTENT_KEY_USER_AUTH_TOKEN = "userAuthToken";
        String INTENT_KEY_USER_PLAT_AUTH_CODE = "userPlatAuthCode";
        String INTENT_KEY_AMOUNT = "amount";
    }


    //风险监管是否在使用status状态
    public interface RiskInUse {
        //风险监管是否在使用
        int IN_USE = 1;
        //风险监管不使用
        int NOT_USE = 0;
    }

}
