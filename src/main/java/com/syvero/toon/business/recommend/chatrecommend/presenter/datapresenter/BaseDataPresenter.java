/*
 * Base for one kind of chat-recommend data. A subclass loads all items for a feed, the caller
 * stores them with setAllCurrentData, and search hands the stored list to the subclass's
 * createSearchObservable. clear and a null list both reset the store to an empty list, so search
 * never passes null.
 */
package com.syvero.toon.business.recommend.chatrecommend.presenter.datapresenter;

import com.syvero.toon.business.recommend.chatrecommend.bean.ChatRecommendSendCardBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 聊天推荐的一类数据：载入全部数据，按关键字搜索，把选中项转成消息
 */
public abstract class BaseDataPresenter<T> {

    /** 数据类型，写进搜索结果 */
    protected String mDataType;
    private List<T> mAllCurrentData = new ArrayList<>();

    protected abstract Observable<ChatRecommendSendCardBean> createSearchObservable(String searchKey, List<T> sourceData,
                                                                                     int partialCount);

    public abstract Observable<List<T>> loadAllCurrentTypeData(String feedId);

    public abstract String convertObjectToMessageBody(Object object, String title);

    public void setAllCurrentData(List<T> allCurrentData) {
        mAllCurrentData = allCurrentData == null ? new ArrayList<T>() : allCurrentData;
    }

    /**
     * 在已载入的数据中搜索，最多取 partialCount 条
     */
    public Observable<ChatRecommendSendCardBean> search(String searchKey, int partialCount) {
        return createSearchObservable(searchKey, mAllCurrentData, partialCount);
    }

    public void clear() {
        mAllCurrentData = new ArrayList<>();
    }
}
