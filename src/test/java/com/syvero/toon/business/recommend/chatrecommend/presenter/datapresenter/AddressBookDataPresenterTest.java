/*
 * Serves a fake phone-contacts cursor through Robolectric's content resolver shadow and drives
 * AddressBookDataPresenter with it. The presenter loads all contacts asynchronously, searches by
 * Chinese text or pinyin letters with a result cap, and turns a contact into a card message body.
 * The test waits for the load to deliver its list before it searches or converts.
 */
package com.syvero.toon.business.recommend.chatrecommend.presenter.datapresenter;

import android.os.Looper;
import android.provider.ContactsContract;

import com.syvero.toon.bean.AddressBookBean;
import com.syvero.toon.business.recommend.chatrecommend.bean.ChatRecommendDataWrapper;
import com.syvero.toon.business.recommend.chatrecommend.bean.ChatRecommendSearchBean;
import com.syvero.toon.business.recommend.chatrecommend.bean.ChatRecommendSendCardBean;
import com.syvero.toon.business.recommend.chatrecommend.router.ChatRecommendAddressBookModuleRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone-contact search for the chat recommendation: name matches before letter matches, capped, message body. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookDataPresenterTest {

    @Test
    public void searchesThePhoneContactsAndBuildsTheCardMessage() throws Exception {
        final String[] names = {"王小明", "王五", "李雷"};
        // Three rows. Column 1 is the name; any other column gives a number ending in row + 1, so
        // the third row reads 13900000003.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new BaseCursor() {
                    // Starts at -1 so that the first moveToNext lands on row 0. It returns false
                    // once row reaches 3.
                    int row = -1;

                    @Override
                    public boolean moveToNext() {
                        return ++row < names.length;
                    }

                    @Override
                    public String getString(int column) {
                        return column == 1 ? names[row] : "1390000000" + (row + 1);
                    }

                    // An empty close keeps the fake usable after the loader closes it.
                    @Override
                    public void close() {
                    }
                });
        AddressBookDataPresenter presenter = new AddressBookDataPresenter(new ChatRecommendAddressBookModuleRouter());
        // A one-slot array lets the lambda hand the list out.
        final List<ChatRecommendDataWrapper<AddressBookBean>>[] loaded = new List[1];
        presenter.loadAllCurrentTypeData("").subscribe(list -> loaded[0] = list);
        // Idles the main looper every 20 ms for up to 100 rounds, about two seconds, and stops as
        // soon as the list arrives.
        for (int i = 0; i < 100 && loaded[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(3, loaded[0].size());

        // A Chinese query matches the two names that share its leading character. The result is
        // tagged with type "2".
        ChatRecommendSendCardBean result = presenter.search("王", 10).toBlocking().first();
        assertEquals("2", result.getType());
        assertEquals(2, result.getSearchBeans().size());
        // letters match the full pinyin or the initials
        result = presenter.search("wang", 10).toBlocking().first();
        assertEquals("[王五, 王小明]", names(result));
        assertEquals(-1, result.getSearchBeans().get(0).getSortFlag());
        // "wxm" matches by initials only. A cap of 1 trims the two "wang" matches to one bean.
        assertEquals("[王小明]", names(presenter.search("wxm", 10).toBlocking().first()));
        assertEquals(1, presenter.search("wang", 1).toBlocking().first().getSearchBeans().size());

        // Converts the third contact. The JSON body carries type 4, that contact's number and a
        // type=3 parameter. A source that is not a contact gives null.
        String body = presenter.convertObjectToMessageBody(loaded[0].get(2).getSource(), "名片");
        assertTrue(body, body.contains("\"type\":\"4\"") && body.contains("13900000003") && body.contains("type=3"));
        assertEquals(null, presenter.convertObjectToMessageBody("x", "名片"));
    }

    /**
     * Returns the source names of a result in order, in List.toString form such as "[a, b]".
     */
    private static String names(ChatRecommendSendCardBean result) {
        List<String> names = new ArrayList<>();
        for (ChatRecommendSearchBean bean : result.getSearchBeans()) {
            names.add(((AddressBookBean) bean.getSource()).getName());
        }
        return names.toString();
    }
}
