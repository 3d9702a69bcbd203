/*
 * One search hit built from an address book entry: the title is the name, the subTitle is the
 * mobile phone, and the type and sortFlag come from the caller.
 */
package com.syvero.toon.business.recommend.chatrecommend.bean;

import com.syvero.toon.bean.AddressBookBean;

/**
 * 一条搜索结果；sortFlag 小的排在前面(字母匹配 -1，其他匹配 1)，同级按名称
 */
public class ChatRecommendSearchBean implements Comparable<ChatRecommendSearchBean> {
    private Object source;
    private String type;
    private String title;
    private String subTitle;
    private int sortFlag;

    public static ChatRecommendSearchBean makeupSearchBean(AddressBookBean bean, String type, int sortFlag) {
        ChatRecommendSearchBean searchBean = new ChatRecommendSearchBean();
        searchBean.source = bean;
        searchBean.type = type;
        searchBean.title = bean.getName();
        searchBean.subTitle = bean.getMobilePhone();
        searchBean.sortFlag = sortFlag;
        return searchBean;
    }

    @Override
    public int compareTo(ChatRecommendSearchBean other) {
        if (sortFlag != other.sortFlag) {
            // An explicit comparison is used rather than a subtraction, which could overflow for
            // extreme flag values.
            return sortFlag < other.sortFlag ? -1 : 1;
        }
        // String.valueOf turns a null title into "null", so a null title sorts as that word
        // instead of throwing. For example, flags -1 and 1 put the -1 hit first whatever the
        // titles are.
        return String.valueOf(title).compareTo(String.valueOf(other.title));
    }

    public Object getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getSortFlag() {
        return sortFlag;
    }
}
