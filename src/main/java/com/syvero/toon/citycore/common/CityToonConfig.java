/*
 * Supplies the service, payment and login addresses the city module opens, each fixed once when
 * the class is first loaded by testing ToonMetaData.TOON_DOMAIN against "", "t100." or "p100.".
 * Two-way fields test only for the empty string, so "t100." and "p100." both get the second
 * branch; three-way fields test "t100." and then "p100.", and give every other value, the empty
 * string included, the last branch. Because these are static finals set during class
 * initialization, TOON_DOMAIN must hold its final value before any field here is first read, and
 * later changes have no effect. The authorization addresses share one shape and differ in redirect
 * target and state parameter.
 */
package com.syvero.toon.citycore.common;

import com.syvero.toon.common.utils.ToonMetaData;

/**
 * Holds only public static final String fields, so callers read them through the class name and
 * never need an instance.
 */
public class CityToonConfig {

    /**
     * Two-way rule: TOON_DOMAIN equal to "" gives the first address and any other value, such as
     * "t100." or "p100.", gives the second; were TOON_DOMAIN null, this first equals call would
     * throw while the class initializes, and no field here could be read.
     */
    public static final String GOVERN_MODEL_DOMAIN = ToonMetaData.TOON_DOMAIN.equals("") ? "https://contact.city.example/" : "http://t200contact.vendor.example/";

    /**
     * Three-way rule traced: "t100." takes the first address, "p100." falls to the inner test and
     * takes the second, and "" or any other value fails both tests and takes the third.
     */
    public static final String QRCODE_DOMAIN = ToonMetaData.TOON_DOMAIN.equals("t100.") ? "http://172.28.50.15:8081/qrtrade-web" :
            (ToonMetaData.TOON_DOMAIN.equals("p100.") ? "http://testcity.vendor.example" : "https://pay.vendor.example:9003/web");

    /**
     * Uses the two-way test while QRCODE_DOMAIN uses the three-way one, so for "p100." this gives
     * its second value while QRCODE_DOMAIN gives its middle one; keep both conditions in mind when
     * adding a new TOON_DOMAIN value.
     */
    public static final String BOSI_OPEN_ACCOUNT = ToonMetaData.TOON_DOMAIN.equals("") ? "https://pay.vendor.example:9003/web" : "http://testcity.vendor.example";

    /**
     * Same three-way test as QRCODE_DOMAIN, so for any TOON_DOMAIN value the two fields come from
     * the same branch position.
     */
    public static final String WALLET_DOMAIN = ToonMetaData.TOON_DOMAIN.equals("t100.") ? "http://172.28.50.15:8088" :
            (ToonMetaData.TOON_DOMAIN.equals("p100.") ? "https://qrcode.vendor.example:65499" : "https://pay.vendor.example:9003");

    /**
     * Holds bare host names with no scheme, unlike GOVERN_MODEL_DOMAIN, so the value is not a full
     * URL as it stands; the choice follows the two-way empty-string test.
     */
    public static final String QRCODE_PC_LOGIN = ToonMetaData.TOON_DOMAIN.equals("") ? "oauth.vendor.example" : "oauth.vendor-test.example";
    /**
     * 认证管理平台
     */
    public static final String UIAS_DOMAIN = ToonMetaData.TOON_DOMAIN.equals("t100.") ? "t100uias.vendor.example" :
            (ToonMetaData.TOON_DOMAIN.equals("p100.") ? "t200uias.vendor.example" : "https://uias.city.example");
    /**
     * 认证登录
     */
    public static final String UIAS_LOGIN_DOMAIN = ToonMetaData.TOON_DOMAIN.equals("t100.") ? "t100uias.vendor.example/auth" :
            (ToonMetaData.TOON_DOMAIN.equals("p100.") ? "t200uias.vendor.example/auth" : "uias.city.example/auth");

    /**
     * 资讯域名
     */
    public static final String HEAD_NEWS_DOMAIN = ToonMetaData.TOON_DOMAIN.equals("") ? "api.interact.platform.example" : "p100api.interact.platform.example";

    /**
     * Two-way test: the first value for an empty TOON_DOMAIN, the second for any other value.
     */
    public static final String FULLTOON_DOAMIN = ToonMetaData.TOON_DOMAIN.equals("") ? "https://fullcard.city.example" : "api.fullcard.vendor.example";

    /**
     * 扫码付相关的域名
     */
    public static final String QRCODE_SCAN_BANK_UNION= "https://qr.95516.com";

    @Deprecated
    public static final String AUTHCARD_DOMAIN =  "https://api.authcard.platform.example";
    /**
     * 证书申请的域名
     */
    @Deprecated
    public static final String CERT_APPLY_DOMAIN = "https://api.certapply.vendor.example";

    /**
     * 扫码支付的二维码前缀
     */
    public static final String BOSI_QRCODE_PREV = "Bosssoft:";

    /**跳转的二维码前缀*/
    public static final String SELF_QRCODE_PREV = "cstoon:";

    /**
     * Both branches end in the same scanqrpay/index.html path and differ only in host, chosen by
     * the two-way empty-string test.
     */
    public static final String BOSI_JUMP_PREV = ToonMetaData.TOON_DOMAIN.equals("") ? "https://other.city.example/scanqrpay/index.html" : "https://t200static.vendor.example/scanqrpay/index.html";

    /**信息流----跳转http请求的打开的url*/
    public static final String FORUM_SCORE_DOMAIN_HTTPS = "https://static.city.example/integralrule?";

    /**
     * These three card entry addresses are fixed strings with no TOON_DOMAIN test, unlike most
     * fields here, so any choice among them by environment is left to the code that reads them.
     */
    public static final String CARD_ENTER_URL = "https://ecard.city.example";
    public static final String CARD_ENTER_URL_P100 = "https://t200card.vendor-test.example";
    public static final String CARD_ENTER_URL_T100 = "https://t100card.vendor-test.example";

    /**
     * Both branches hold the same string, so the value is the same for every TOON_DOMAIN; editing
     * only one branch would make the result depend on TOON_DOMAIN. It differs from
     * MY_CLERT_MY_ORDER_URL only in state=3 versus state=4.
     */
    public static final String MY_CLERT_MY_BANJIAN_URL = ToonMetaData.TOON_DOMAIN.equals("") ?  "https://uias.city.example/auth/authorize?clientId=YOUR_CLIENT_ID&redirectUri=http://services.city.example/service/app/index.htm&responseType=code&scope=userInfo&sign=YOUR_SIGN&state=3"
            : "https://uias.city.example/auth/authorize?clientId=YOUR_CLIENT_ID&redirectUri=http://services.city.example/service/app/index.htm&responseType=code&scope=userInfo&sign=YOUR_SIGN&state=3";

    /**
     * Same authorize address and redirect as MY_CLERT_MY_BANJIAN_URL with state=4, and again with
     * identical branches.
     */
    public static final String MY_CLERT_MY_ORDER_URL = ToonMetaData.TOON_DOMAIN.equals("") ?  "https://uias.city.example/auth/authorize?clientId=YOUR_CLIENT_ID&redirectUri=http://services.city.example/service/app/index.htm&responseType=code&scope=userInfo&sign=YOUR_SIGN&state=4"
            :  "https://uias.city.example/auth/authorize?clientId=YOUR_CLIENT_ID&redirectUri=http://services.city.example/service/app/index.htm&responseType=code&scope=userInfo&sign=YOUR_SIGN&state=4";

    /**
     * Opens the portal page at the legalpersonlist fragment route instead of the authorize
     * endpoint, with state placed before sign; both branches are identical, and it differs from
     * MY_CLERT_COMPANY_ORDER_URL only in state=3 versus state=4.
     */
    public static final String MY_CLERT_COMPANY_BANJIAN_URL = ToonMetaData.TOON_DOMAIN.equals("") ?  "https://uias.city.example/portal/m/index.html#/legalpersonlist?clientId=YOUR_CLIENT_ID&redirectUri=http://services.city.example/service/app/index.htm&responseType=code&scope=userInfo&state=3&sign=YOUR_SIGN"
            :  "https://uias.city.example/portal/m/index.html#/legalpersonlist?clientId=YOUR_CLIENT_ID&redirectUri=http://services.city.example/service/app/index.htm&responseType=code&scope=userInfo&state=3&sign=YOUR_SIGN";

    /**
     * Companion of MY_CLERT_COMPANY_BANJIAN_URL with state=4; both branches are again the same
     * string.
     */
    public static final String MY_CLERT_COMPANY_ORDER_URL = ToonMetaData.TOON_DOMAIN.equals("") ?  "https://uias.city.example/portal/m/index.html#/legalpersonlist?clientId=YOUR_CLIENT_ID&redirectUri=http://services.city.example/service/app/index.htm&responseType=code&scope=userInfo&state=4&sign=YOUR_SIGN"
            :  "https://uias.city.example/portal/m/index.html#/legalpersonlist?clientId=YOUR_CLIENT_ID&redirectUri=http://services.city.example/service/app/index.htm&responseType=code&scope=userInfo&state=4&sign=YOUR_SIGN";
    //我的房产(个人)
    public static final String MY_PROPERTY_URL = ToonMetaData.TOON_DOMAIN.equals("") ?  "https://uias.city.example/auth/authorize?clientId=YOUR_CLIENT_ID&redirectUri=http://other.city.example/person-data/app/person-data/app/index.html&responseType=code&scope=userInfo&sign=YOUR_SIGN"
            :  "https://uias.city.example/auth/authorize?clientId=YOUR_CLIENT_ID&redirectUri=http://t200persondata.vendor.example/app/person-data/app/index.html&responseType=code&scope=userInfo&sign=YOUR_SIGN";

    //我的房产(法人)
    public static final String MY_COMPANY_PROPERTY_URL = ToonMetaData.TOON_DOMAIN.equals("") ?  "https://uias.city.example/auth/authorize?clientId=YOUR_CLIENT_ID&redirectUri=http://other.city.example/company-data/app/company-data/app/index.html&responseType=code&scope=userInfo&sign=YOUR_SIGN"
            :  "https://uias.city.example/auth/authorize?clientId=YOUR_CLIENT_ID&redirectUri=http://t200persondata.vendor.example/app/company-data/app/index.html&responseType=code&scope=userInfo&sign=YOUR_SIGN";

    //我的公积金
    public static final String MY_ACC_FUND_URL = ToonMetaData.TOON_DOMAIN.equals("") ? "https://uias.city.example/auth/authorize?clientId=YOUR_CLIENT_ID&redirectUri=http://other.city.example/housing-fund/app/housing-fund/app/index.html&responseType=code&scope=userInfo&sign=YOUR_SIGN"
            : "http://t200uias.vendor.example/auth/authorize?clientId=YOUR_CLIENT_ID&redirectUri=http://t100customer.vendor.example/app/housing-fund/app/index.html&responseType=code&scope=userInfo&state=1&sign=YOUR_SIGN";
    //我的社保
    public static final String MY_SOCIAL_INSURANCE_URL = ToonMetaData.TOON_DOMAIN.equals("") ? "https://uias.city.example/auth/authorize?clientId=YOUR_CLIENT_ID&redirectUri=http://other.city.example/social-security/app/social-security/app/index.html&responseType=code&scope=userInfo&sign=YOUR_SIGN"
            : "http://t200uias.vendor.example/auth/authorize?clientId=YOUR_CLIENT_ID&redirectUri=http://t100customer.vendor.example/app/social-security/app/index.html&responseType=code&scope=userInfo&state=1&sign=YOUR_SIGN";
    //我的医保
    public static final String MY_MEDICINE_INSURANCE_URL = ToonMetaData.TOON_DOMAIN.equals("") ? "https://uias.city.example/auth/authorize?clientId=YOUR_CLIENT_ID&redirectUri=http://other.city.example/medical-insurance/app/medical-insurance/app/index.html&responseType=code&scope=userInfo&sign=YOUR_SIGN"
            : "http://t200uias.vendor.example/auth/authorize?clientId=YOUR_CLIENT_ID&redirectUri=http://t100customer.vendor.example/app/medical-insurance/app/index.html&responseType=code&scope=userInfo&state=1&sign=YOUR_SIGN";

    /**
     * This field and BANK_CARD_URL, PAY_SETTING_URL and PAY_CODE_URL below share one redirect
     * target per branch and differ only in state, here 04 against 01, 02 and 03, so a changed host
     * or redirect has to be applied to all four in both branches to keep them consistent.
     */
    public static final String BILL_ENTER_URL = ToonMetaData.TOON_DOMAIN.equals("") ? "https://uias.city.example/auth/authorize?clientId=YOUR_CLIENT_ID&responseType=code&redirectUri=http://other.city.example/payment/index.html&scope=userInfo&state=04&sign=YOUR_SIGN"
            : "http://t200uias.vendor.example/auth/authorize?clientId=YOUR_CLIENT_ID&responseType=code&redirectUri=http://t200paymentcode.vendor.example/loadding.html&scope=userInfo&state=04&sign=YOUR_SIGN";

    //绑定银行卡
    public static final String BANK_CARD_URL = ToonMetaData.TOON_DOMAIN.equals("") ? "https://uias.city.example/auth/authorize?clientId=YOUR_CLIENT_ID&responseType=code&redirectUri=http://other.city.example/payment/index.html&scope=userInfo&state=01&sign=YOUR_SIGN"
            : "http://t200uias.vendor.example/auth/authorize?clientId=YOUR_CLIENT_ID&responseType=code&redirectUri=http://t200paymentcode.vendor.example/loadding.html&scope=userInfo&state=01&sign=YOUR_SIGN";
    //支付设置
    public static final String PAY_SETTING_URL = ToonMetaData.TOON_DOMAIN.equals("") ? "https://uias.city.example/auth/authorize?clientId=YOUR_CLIENT_ID&responseType=code&redirectUri=http://other.city.example/payment/index.html&scope=userInfo&state=02&sign=YOUR_SIGN"
            : "http://t200uias.vendor.example/auth/authorize?clientId=YOUR_CLIENT_ID&responseType=code&redirectUri=http://t200paymentcode.vendor.example/loadding.html&scope=userInfo&state=02&sign=YOUR_SIGN";
    //从["乘车码"]进入E出行
    public static final String PAY_CODE_URL = ToonMetaData.TOON_DOMAIN.equals("") ? "https://uias.city.example/auth/authorize?clientId=YOUR_CLIENT_ID&responseType=code&redirectUri=http://other.city.example/payment/index.html&scope=userInfo&state=03&sign=YOUR_SIGN"
            : "http://t200uias.vendor.example/auth/authorize?clientId=YOUR_CLIENT_ID&responseType=code&redirectUri=http://t200paymentcode.vendor.example/loadding.html&scope=userInfo&state=03&sign=YOUR_SIGN";

    //密标聊窗的
    public static final String mibiaoUrl = ToonMetaData.TOON_DOMAIN.equals("") ? "https://uias.city.example/auth/authorize?clientId=YOUR_CLIENT_ID&redirectUri=http://smartpark.parking.example:8003/park-eapp/eapp_auth&responseType=code&scope=userInfo&sign=YOUR_SIGN"
            : "http://t200uias.vendor.example/auth/authorize?clientId=YOUR_CLIENT_ID&redirectUri=http://smartpark.parking.example:8003/park-eapp/park_pay&responseType=code&scope=userInfo&sign=YOUR_SIGN";

}
