/*
 * Supplies phone address-book contacts to chat-recommendation search, tagged with data type "2".
 * loadAllCurrentTypeData loads every contact through the router, wraps each with its pinyin, and
 * hands the list to setAllCurrentData. createSearchObservable matches a search key against such
 * wrappers and emits a sorted, size-capped result. convertObjectToMessageBody turns a chosen
 * contact into a chat message body.
 */
package com.syvero.toon.business.recommend.chatrecommend.presenter.datapresenter;

import com.syvero.toon.bean.AddressBookBean;
import com.syvero.toon.bean.CheckHasKeyBean;
import com.syvero.toon.business.recommend.chatrecommend.bean.ChatRecommendDataWrapper;
import com.syvero.toon.business.recommend.chatrecommend.bean.ChatRecommendSearchBean;
import com.syvero.toon.business.recommend.chatrecommend.bean.ChatRecommendSendCardBean;
import com.syvero.toon.business.recommend.chatrecommend.router.ChatRecommendAddressBookModuleRouter;
import com.syvero.toon.business.recommend.chatrecommend.util.ChatRecommendUtil;
import com.syvero.toon.common.utils.SearchResultUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AddressBookDataPresenter extends BaseDataPresenter<ChatRecommendDataWrapper<AddressBookBean>> {

    /**
     * Set by the constructor and nulled by clear. loadAllCurrentTypeData dereferences it, so no
     * load may follow clear.
     */
    private ChatRecommendAddressBookModuleRouter mAddressBookRouter;

    AddressBookDataPresenter(ChatRecommendAddressBookModuleRouter addressBookRouter) {
        mAddressBookRouter = addressBookRouter;
        mDataType = "2";
    }

    /**
     * On a normal run it emits one item, then completes. The item is null for a null or empty
     * sourceData, otherwise a ChatRecommendSendCardBean holding the matches. The work runs on the
     * computation scheduler once subscribed.
     */
    @Override
    protected Observable<ChatRecommendSendCardBean> createSearchObservable(String searchKey,
            List<ChatRecommendDataWrapper<AddressBookBean>> sourceData, int partialCount) {
        return Observable.create(new Observable.OnSubscribe<ChatRecommendSendCardBean>() {
            @Override
            public void call(Subscriber<? super ChatRecommendSendCardBean> subscriber) {
                if (sourceData == null || sourceData.isEmpty()) {
                    subscriber.onNext(null);
                } else {
                    ChatRecommendSendCardBean searchData = new ChatRecommendSendCardBean();
                    searchData.setType(mDataType);
                    searchData.setSearchKey(searchKey);
                    List<ChatRecommendSearchBean> addressBookBeans = new ArrayList<>();
                    for (ChatRecommendDataWrapper<AddressBookBean> wrapper : sourceData) {
                        if (wrapper == null) {
                            continue;
                        }
                        AddressBookBean addressBookBean = wrapper.getSource();
                        String[] sourcePinYin = wrapper.getSourcePinYin();
                        // Wrappers missing the contact or its pinyin array are skipped instead of
                        // failing the search.
                        if (addressBookBean == null || sourcePinYin == null) {
                            continue;
                        }
                        // Index 0 holds the short pinyin and index 1 the full pinyin, as
                        // loadAllCurrentTypeData builds them. Here they are passed full first.
                        CheckHasKeyBean hasKeyBean = SearchResultUtil.checkHasKey2(addressBookBean.getName(),
                                sourcePinYin[1], sourcePinYin[0], searchKey);
                        if (hasKeyBean != null && hasKeyBean.isHadKey()) {
                            // A match flagged as a letter match passes -1 to makeupSearchBean, and
                            // any other match passes 1.
                            addressBookBeans.add(ChatRecommendSearchBean.makeupSearchBean(addressBookBean, mDataType,
                                    hasKeyBean.isLetter() ? -1 : 1));
                            // The cap is checked after each add. A partialCount of 3 stops at the
                            // third match, and zero or less still keeps one. Sorting follows the
                            // cap, so the kept items are the first matches in source order,
                            // reordered by ChatRecommendSearchBean's natural ordering.
                            if (addressBookBeans.size() >= partialCount) {
                                break;
                            }
                        }
                    }
                    Collections.sort(addressBookBeans);
                    searchData.setSearchBeans(addressBookBeans);
                    subscriber.onNext(searchData);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.computation());
    }

    @Override
    public Observable<List<ChatRecommendDataWrapper<AddressBookBean>>> loadAllCurrentTypeData(String feedId) {
        // Runs when this method is called, not when the returned Observable is subscribed.
        mAddressBookRouter.insertLocalData();

        // Loading and mapping run on the computation scheduler, and results arrive on the Android
        // main thread. A null or empty contact list maps to an empty list.
        return mAddressBookRouter.getPhoneAllFriendsRxJava().map(
                new Func1<List<AddressBookBean>, List<ChatRecommendDataWrapper<AddressBookBean>>>() {
                    @Override
                    public List<ChatRecommendDataWrapper<AddressBookBean>> call(
                            List<AddressBookBean> addressBookBeans) {
                        List<ChatRecommendDataWrapper<AddressBookBean>> wrappers = new ArrayList<>();
                        if (addressBookBeans != null && !addressBookBeans.isEmpty()) {
                            for (AddressBookBean addressBookBean : addressBookBeans) {
                                ChatRecommendDataWrapper<AddressBookBean> wrapper = new ChatRecommendDataWrapper<>();
                                wrapper.setSource(addressBookBean);
                                wrapper.setSourcePinYin(new String[]{addressBookBean.getShortPY(), addressBookBean.getSFPinYin()});
                                wrappers.add(wrapper);
                            }
                        }
                        return wrappers;
                    }
                }).doOnNext(new Action1<List<ChatRecommendDataWrapper<AddressBookBean>>>() {
                    @Override
                    public void call(List<ChatRecommendDataWrapper<AddressBookBean>> addressBookBeans) {
                        // This step sits before onErrorReturn. On a failed load nothing is stored
                        // here, and subscribers get an empty list instead of an error.
                        setAllCurrentData(addressBookBeans);
                    }
                }).onErrorReturn(
                new Func1<Throwable, List<ChatRecommendDataWrapper<AddressBookBean>>>() {
                    @Override
                    public List<ChatRecommendDataWrapper<AddressBookBean>> call(Throwable throwable) {
                        return new ArrayList<>();
                    }
                }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public String convertObjectToMessageBody(Object object, String title) {
        // Returns null for null or any object that is not an AddressBookBean. Otherwise the name
        // and mobile number build the toon URL, which goes to sendMessageForChat with the contact
        // id passed as both the first and the sixth argument.
        String body = null;
        if (object != null && object instanceof AddressBookBean) {
            AddressBookBean bean = (AddressBookBean) object;
            Map<String, String> map = new HashMap<>();
            map.put("name", bean.getName());
            map.put("phoneNumber", bean.getMobilePhone());
            String toonUrl = ChatRecommendUtil.getToonUrl("3",
                    map);
            body = ChatRecommendUtil.sendMessageForChat(
                    bean.getContactId(),
                    "4",
                    title,
                    bean.getMobilePhone(),
                    bean.getName(),
                    bean.getContactId(),
                    toonUrl);
        }
        return body;
    }

    @Override
    public void clear() {
        // The parent is cleared first. After this, loadAllCurrentTypeData would throw
        // NullPointerException on the router.
        super.clear();
        mAddressBookRouter = null;
    }
}
