/*
 * Reuses the parent add-friend screen, hiding its invite layout after the parent builds the view.
 */
package com.syvero.relationship.view;

import android.view.View;

/**
 * 功能描述:
 * 添加朋友页
 */

public class BJFriendAddActivity extends FriendAddActivity {

    @Override
    public View onCreateContentView() {
        View view = super.onCreateContentView();

        mInviteLayout.setVisibility(View.GONE);

        return view;
    }

}
