/*
 * Runs the BJ contacts tab against a local StubServer. open signs a user in by id, stores person
 * token "pt-" plus that id, clears any saved real-name info, and hosts BJContactMainFragment in a
 * bare FragmentActivity kept in activity, so tests can read what that host started. Per the tests,
 * user 10001 gets an auth prompt from the organisation-contacts row, and user 10004 goes on to the
 * government units list. The last test covers the friend-add screen, the invite share texts and
 * the address-book SMS invite. findList finds the address book's list so a row's invite button can
 * be clicked.
 */
package com.syvero.toon.business.contact;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.syvero.addressBook.view.AddressBookListActivity;
import com.syvero.contact.view.ContactMainFragment;
import com.syvero.relationship.view.BJFriendAddActivity;
import com.syvero.relationship.view.BJFriendInviteActivity;
import com.syvero.toon.R;
import com.syvero.toon.bean.AddressBookBean;
import com.syvero.toon.business.contact.view.BJContactMainFragment;
import com.syvero.toon.common.configs.SpecialConfigs;
import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.governmentcontact.view.GovernmentContactListActivity;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stubserver.StubServer;

import static com.syvero.user.setting.SettingJobsTest.settle;
import static com.syvero.user.setting.SettingJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contacts tab: the organisation-contacts gate, friends, invitations. */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {

    private StubServer server;
    /**
     * Set by open on every call. Tests read started activities from it, and it hosts the fragment
     * and its dialogs.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty("toon.server", server.origin());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("toon.server");
    }

    private ContactMainFragment open(String userId) throws Exception {
        SharedPreferencesUtil.getInstance().putUserId(userId);
        BJSharedPreferencesUtil.getInstance().putPersonToken("pt-" + userId);
        // Clears saved real-name info so that no level saved by another test decides this test's
        // gate.
        RealNameAuthUtil.getInstance().removeAuthInfoAndStatus();
        activity = Robolectric.setupActivity(FragmentActivity.class);
        ContactMainFragment fragment = new BJContactMainFragment();
        // commitNow adds the fragment synchronously, so its view exists before settle and the
        // assertions run.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    @Test
    public void notAuthedUserGetsTheAuthPrompt() throws Exception {
        ContactMainFragment fragment = open("10001");
        assertTrue(texts(fragment.getView()).contains("组织通讯录|"));
        fragment.getView().findViewById(R.id.rl_contact_colleague).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The click must show a dialog with the junior auth prompt text and must not start any
        // activity.
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(activity.getString(com.syvero.toonauth.R.string.auth_prompt_junior)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void authedUserSeesTheirGovernmentUnits() throws Exception {
        ContactMainFragment fragment = open("10004");
        fragment.getView().findViewById(R.id.rl_contact_colleague).performClick();
        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GovernmentContactListActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity units = Robolectric.buildActivity(GovernmentContactListActivity.class, next).setup().get();
        settle();
        String shown = texts(units.getWindow().getDecorView());
        // The whole shown text is passed as the failure message, so a failed check prints what the
        // screen actually showed.
        assertTrue(shown, shown.contains("鼓楼区人民政府|") && shown.contains("鼓楼区行政服务中心|"));
    }

    @Test
    public void friendsAndAddressBookInviteWithTheDownloadUrl() throws Exception {
        ContactMainFragment fragment = open("10001");
        fragment.getView().findViewById(R.id.rl_contact_add_friend).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BJFriendAddActivity.class.getName(), next.getComponent().getClassName());
        BJFriendAddActivity add = Robolectric.buildActivity(BJFriendAddActivity.class, next).setup().get();
        // The friend-add screen hides its invite row.
        assertEquals(android.view.View.GONE, add.findViewById(R.id.rl_friend_add_invite).getVisibility());

        // invite by Weibo: the describe text carries the download address, the link is empty
        BJFriendInviteActivity invite = Robolectric.setupActivity(BJFriendInviteActivity.class);
        // Share texts are looked up by channel name, and the first entry's map holds the texts.
        // For Weibo the link field is empty and the download address sits at the end of the
        // description, while WeChat puts it in the link.
        java.util.HashMap<String, String> share = invite.getShareBean("shareWeiBo").getList().get(0);
        assertEquals("", share.get("shareContentUrl"));
        assertTrue(share.get("shareContentDescribe").endsWith(SpecialConfigs.SHARE_OR_DOWNLOAD_URL));
        assertEquals(SpecialConfigs.SHARE_OR_DOWNLOAD_URL, invite.getShareBean("shareWeChat").getList().get(0).get("shareContentUrl"));

        AddressBookListActivity book = Robolectric.setupActivity(AddressBookListActivity.class);
        AddressBookBean bean = new AddressBookBean();
        bean.setName("张三");
        bean.setMobilePhone("13900000000");
        book.showContacts(Collections.singletonList(bean));
        ListView list = findList(book.getWindow().getDecorView());
        // Measuring and laying out the list makes it create its row views. Without this,
        // getChildAt(0) has no row to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.tv_address_book_invite).performClick();
        Intent sms = shadowOf(book).getNextStartedActivity();
        // The invite starts an SMS intent aimed at the contact's number, with a body that ends
        // with the download address.
        assertEquals("smsto:13900000000", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("鼓楼社区") && sms.getStringExtra("sms_body").endsWith(SpecialConfigs.SHARE_OR_DOWNLOAD_URL));
    }

    /**
     * Searches depth first in child order and returns the root itself if it is a ListView, the
     * first list found below it otherwise, or null if there is none.
     */
    private static ListView findList(android.view.View root) {
        if (root instanceof ListView) return (ListView) root;
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            ListView found = findList(((android.view.ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
