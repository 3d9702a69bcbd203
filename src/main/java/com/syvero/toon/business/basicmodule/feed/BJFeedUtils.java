/*
 * Converts between feed ids and the numeric type codes used for cards, entry types and show types.
 * A feed id carries a one-letter prefix before an underscore, for example "c_123". getCardType and
 * getEnterType read that prefix. getFeedId and getToFeedId build it back from a code. The two
 * numbering schemes differ: prefix 'o' is card type "2" but enter type 4. The class also escapes
 * keywords for SQLite LIKE patterns. Every method is static and the class keeps no state.
 */
package com.syvero.toon.business.basicmodule.feed;

import android.text.TextUtils;

public class BJFeedUtils {
    public static final String PERSONAL = "c";
    public static final String ENTERPRISE = "o";
    public static final String EMPLOYEE = "s";


    /**
     * Escapes with '/', so the slash itself is doubled first; otherwise the slashes added by later
     * replacements would be doubled again. The single quote is doubled as an SQL literal needs.
     * Example: "a_b%" becomes "a/_b/%". The result matches literally only in a LIKE whose ESCAPE
     * character is '/'. A null keyword throws.
     */
    public static String sqLiteEscape(String keyWord) {
        return keyWord.replace("/", "//").replace("'", "''").replace("[", "/[")
                .replace("]", "/]").replace("%", "/%").replace("&", "/&")
                .replace("_", "/_").replace("(", "/(").replace(")", "/)");
    }

    /**
     * Drops the first two characters whenever the id contains an underscore anywhere, which
     * assumes a one-letter prefix plus "_". Example: "c_123" gives "123". Ids without an
     * underscore, ids of length 2 or less, and null are returned unchanged.
     */
    public static String getCardId(String feedId) {
        String toonId = feedId;
        if (feedId != null && feedId.contains("_") && feedId.length() > 2) {
            toonId = feedId.substring(2);
        }
        return toonId;
    }

    /**
     * Only the first tag is consulted, and a tag containing the fixed word wins over the feed id.
     * After that, ids starting with "-" give "1", and the literals "un_auth" and "authed" are
     * echoed back. Otherwise the first letter is mapped, for example "g_9" gives "5", and unknown
     * letters fall back to "1".
     */
    public static String getCardType(String feedId, String... tag) {
        String cardType = null;
        if (tag != null && tag.length >= 1) {
            String tagStr = tag[0];
            if (tagStr != null && tagStr.contains("服务")) {
                cardType = "103";
                return cardType;
            }
        }

        // A null feedId yields null. An empty one reaches charAt(0) and throws, so callers must
        // pass null or a non-empty id.
        if (feedId != null) {
            if (feedId.startsWith("-")) {
                cardType = "1";
                return cardType;
            }
            if ("un_auth".equals(feedId)) {
                cardType = "un_auth";
                return cardType;
            }
            if ("authed".equals(feedId)) {
                cardType = "authed";
                return cardType;
            }
            char type = feedId.charAt(0);
            if (type == 'c') {
                cardType = "1";
            } else if (type == 'o') {
                cardType = "2";
            } else if (type == 's') {
                cardType = "3";
            } else if (type == 'g') {
                cardType = "5";
            } else if (type == 'p') {
                cardType = "9";
            } else {
                cardType = "1";
            }
        }
        return cardType;
    }

    /**
     * Unlike getCardType, an empty or null id gives "1". For a 'c' id the old type is kept only
     * when it is "103", "101", "1" or "102"; any other old type stays "1".
     */
    @Deprecated
    public static String getNewCardType(String feedId, String oldCardType) {
        String cardType = "1";
        if (TextUtils.isEmpty(feedId)) {
            return cardType;
        }
        if (feedId.startsWith("-")) {
            cardType = "1";
            return cardType;
        }
        char type = feedId.charAt(0);
        if (type == 'c') {
            if ("103".equals(oldCardType)) {
                cardType = "103";
            } else if ("101".equals(oldCardType)) {
                cardType = "101";
            }else if ("1".equals(oldCardType)) {
                cardType = "1";
            }else if ("102".equals(oldCardType)) {
                cardType = "102";
            }
        } else if (type == 'o') {
            cardType = "2";
        } else if (type == 's') {
            cardType = "3";
        } else if (type == 'g') {
            cardType = "5";
        } else if (type == 'p') {
            cardType = "9";
        } else {
            cardType = "1";
        }
        return cardType;
    }

    /**
     * Inverse of getCardId, but only for types "1" to "3". Example: ("123", "2") gives "o_123".
     * Any other type, or a null cardId, gives an empty string rather than null.
     */
    public static String getFeedId(String cardId, String cardType) {
        StringBuffer card = new StringBuffer();
        if (cardId != null) {
            if ("1".equals(cardType)) {
                card.append(PERSONAL).append("_").append(cardId);
            } else if ("2".equals(cardType)) {
                card.append(ENTERPRISE).append("_").append(cardId);
            } else if ("3".equals(cardType)) {
                card.append(EMPLOYEE).append("_").append(cardId);
            }
        }
        return card.toString();
    }


    /**
     * 根据 feedId前缀，获取EnterType
     */
    public static int getEnterType(String feedId) {
        int enterType = 1;
        if (TextUtils.isEmpty(feedId)) {
            return enterType;
        }
        // An empty id returns 1 before charAt is reached. Unknown prefixes also stay 1. Note the
        // 'a' prefix, which getCardType does not map.
        char type = feedId.charAt(0);
        if (type == 'c') {
            enterType = 1;
        } else if (type == 'o') {
            enterType = 4;//企业
        } else if (type == 's') {//员工
            enterType = 5;
        } else if (type == 'a') {
            enterType = 3;
        } else if (type == 'g') {
            enterType = 2;
        }
        return enterType;
    }

    /**
     * 根据showType给toonId加上前缀，未知的showType原样返回
     */
    public static String getToFeedId(String showType, String toFeedId) {
        // showType must be non-null because equals is called on it. The mapping mirrors
        // getEnterType, so getToFeedId("4", "7") gives "o_7", and getEnterType of that result
        // returns 4.
        String channelId = toFeedId;
        if (showType.equals("1")) {
            channelId = "c_" + toFeedId;
        } else if (showType.equals("4")) {
            channelId = "o_" + toFeedId;
        } else if (showType.equals("5")) {
            channelId = "s_" + toFeedId;
        } else if (showType.equals("3")) {
            channelId = "a_" + toFeedId;
        } else if (showType.equals("2")) {
            channelId = "g_" + toFeedId;
        }
        return channelId;
    }
}
