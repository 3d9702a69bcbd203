/*
 * Add-friend screen with a titled header whose back button finishes the activity, and an inflated
 * content view with two rows. The invite row opens the invite screen, and any other click this
 * activity handles opens the phone address-book list.
 */
package com.syvero.relationship.view;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvero.addressBook.view.AddressBookListActivity;
import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;

/**
 * 添加朋友：从手机通讯录添加，或邀请好友
 */
public class FriendAddActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Kept as a field after inflation; it is protected, so subclasses can reach the invite row.
     */
    protected View mInviteLayout;

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        return new Header.Builder(this, headerContainer).setTitle(R.string.contact_add_friend)
                .setBackButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();
    }

    @Override
    public View onCreateContentView() {
        View view = View.inflate(this, R.layout.activity_friend_add, null);
        mInviteLayout = view.findViewById(R.id.rl_friend_add_invite);
        mInviteLayout.setOnClickListener(this);
        view.findViewById(R.id.rl_friend_add_phone).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the invite row is checked by id, so the phone row, and any other view given this
        // listener, falls through to the address book.
        if (v.getId() == R.id.rl_friend_add_invite) {
            startActivity(new Intent(this, SpecialStartActivitiesUtil.getInstance()
                    .getCurrentVersionClass(FriendInviteActivity.class)));
        } else {
            startActivity(new Intent(this, AddressBookListActivity.class));
        }
    }
}
