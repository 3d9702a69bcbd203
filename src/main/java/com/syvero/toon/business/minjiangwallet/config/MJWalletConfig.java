/*
 * Constants shared by the wallet feature: the server base address, the endpoint paths, the intent
 * extra keys, two server error codes and a broadcast action. MJWalletModel builds each request URL
 * by appending one of the paths to DOMAIN. DOMAIN and SYNC_CENTER_ACTION are computed once, when
 * the class is first loaded, and keep those values for the life of the process.
 */
package com.syvero.toon.business.minjiangwallet.config;

import com.syvero.toon.common.utils.AppContextUtils;
import com.syvero.toon.common.utils.ToonMetaData;

public class MJWalletConfig {

    public static final int PAGE_SIZE = 10;

    /**
     * prod domain when TOON_DOMAIN is empty, otherwise the test api server
     */
    public static final String DOMAIN = ToonMetaData.TOON_DOMAIN.equals("")?"https://wallet-service.example/fzjyxyweb":"http://172.28.50.250:8088/fzjyxy-web";

    /**
     * Each path is relative and starts with a slash, so DOMAIN + URL_GET_QR_CODE_DATA gives the
     * full URL without adding a separator.
     */
    public static final String URL_GET_QR_CODE_DATA = "/user/getQrCodeData";
    public static final String URL_GET_LIST_TRANSACT_RECORD = "/user/getListTransactRecord";
    public static final String URL_GET_TRANSACT_INFO = "/user/getTransactInfo";

    public interface INTENT_KEYS {
        String INTENT_KEY_TOONNO = "toonNo";
        String INTENT_KEY_UNIQUE_ID = "uniqueId";
        String INTENT_KEY_URL = "url";
        String INTENT_KEY_USER_AUTH_TOKEN = "userAuthToken";
        String INTENT_KEY_POSTDATA = "POST_DATA";
        String INTENT_KEY_TITLE = "title";

        String INTENT_TRADE_TYPE = "tradeType";
        String INTENT_KEY_USER_PLAT_AUTH_CODE = "userPlatAuthCode";
        String INTENT_KEY_FLOW_NO = "tradeFlowNo";

        String INTENT_KEY_PAY_RESULT_STATE = "payResultState";
        String INTENT_KEY_SELECTED_ITEMS = "selectedItems";
        String INTENT_KEY_AMOUNT = "amount";
    }

    public interface MaidianConst{
        String YearSelection = "YearSelection";
    }

    /**
     * These match the non-zero codes that MJWalletModel.toObservable wraps into an RxError, so a
     * caller can compare against them.
     */
    public static final int ERROR_TOKEN_ERROR = 200011;//token error
    public static final int ERROR_ACCOUNT_FREEZE = 214007;//account is Freezed

    /**
     * Built from the package name the app context reports when the class loads, so the action
     * string differs for each application package.
     */
    public static final String SYNC_CENTER_ACTION = AppContextUtils.getAppContext().getPackageName() + ".synCenter";
}
