package com.syvero.toon.business.recommend.chatrecommend.presenter.datapresenter;

import android.os.Looper;

import com.syvero.toon.bean.AddressBookBean;
import com.syvero.toon.business.recommend.chatrecommend.bean.ChatRecommendSendCardBean;
import com.syvero.toon.business.recommend.chatrecommend.router.ChatRecommendAddressBookModuleRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone-contact search for the chat recommendation: name matches before letter matches, capped, message body. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookDataPresenterTest {

    private static AddressBookBean contact(String id, String name, String py) {
        AddressBookBean bean = new AddressBookBean();
        bean.setContactId(id);
        bean.setName(name);
        bean.setMobilePhone("1390000000" + id);
        bean.setSFPinYin(py);
        bean.setShortPY(py.substring(0, 1));
        return bean;
    }

    @Test
    public void searchesTheLoadedContactsAndBuildsTheCardMessage() throws Exception {
        final List<AddressBookBean> phone = Arrays.asList(contact("1", "王小明", "wangxiaoming"),
                contact("2", "小王", "xiaowang"), contact("3", "李雷", "lilei"));
        AddressBookDataPresenter presenter = new AddressBookDataPresenter(new ChatRecommendAddressBookModuleRouter() {
            @Override
            public Observable<List<AddressBookBean>> getPhoneAllFriendsRxJava() {
                return Observable.just(phone);
            }
        });
        final List<?>[] loaded = new List<?>[1];
        presenter.loadAllCurrentTypeData("").subscribe(list -> loaded[0] = list);
        for (int i = 0; i < 100 && loaded[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(3, loaded[0].size());

        ChatRecommendSendCardBean result = presenter.search("王", 10).toBlocking().first();
        assertEquals("2", result.getType());
        assertEquals(2, result.getSearchBeans().size());
        // letters match the pinyin and sort first
        result = presenter.search("WANG", 10).toBlocking().first();
        assertEquals(2, result.getSearchBeans().size());
        assertEquals(-1, result.getSearchBeans().get(0).getSortFlag());
        assertEquals(1, presenter.search("wang", 1).toBlocking().first().getSearchBeans().size());

        String body = presenter.convertObjectToMessageBody(phone.get(2), "名片");
        assertTrue(body, body.contains("\"type\":\"4\"") && body.contains("13900000003") && body.contains("type=3"));
        assertEquals(null, presenter.convertObjectToMessageBody("x", "名片"));
    }
}
