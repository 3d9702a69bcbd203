/*
 * Builds the contact tab: a header with the contact title and four rows, each handled by id in
 * onClick. onCreate picks the presenter, preferring a version-specific class from
 * SpecialStartActivitiesUtil that it builds reflectively, and onDestroy hands cleanup to that
 * presenter. The organisation row goes through the presenter. The add-friend and invite rows open
 * version-specific activity classes, and the phone book row opens AddressBookListActivity
 * directly.
 */
package com.syvero.contact.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.addressBook.view.AddressBookListActivity;
import com.syvero.contact.contract.ContactMainContract;
import com.syvero.contact.presenter.ContactMainPresenter;
import com.syvero.relationship.view.FriendAddActivity;
import com.syvero.relationship.view.FriendInviteActivity;
import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseFragment;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;

/**
 * 通讯录页签：组织通讯录、添加朋友、手机通讯录、邀请好友
 */
public class ContactMainFragment extends BaseFragment implements ContactMainContract.View, View.OnClickListener {

    protected ContactMainPresenter mPresenter;
    /**
     * Root of the inflated layout; initContentView looks up the rows in it, so it must be set
     * first.
     */
    protected View mView;
    protected TextView mColleagueTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The class returned may be a subclass; it needs a public constructor taking IBaseView,
        // which newInstance calls with this fragment.
        try {
            setPresenter((ContactMainPresenter) SpecialStartActivitiesUtil.getInstance()
                    .getCurrentVersionClass(ContactMainPresenter.class)
                    .getConstructor(IBaseView.class).newInstance(this));
        } catch (Exception e) {
            // Any reflective failure, such as a missing constructor, falls back to the base
            // presenter, so a presenter is set either way.
            setPresenter(new ContactMainPresenter(this));
        }
    }

    @Override
    protected Header onCreateHeader(RelativeLayout container) {
        return new Header.Builder(getActivity(), container).setTitle(R.string.contact_title).build();
    }

    @Override
    protected View onCreateContentView() {
        mView = View.inflate(getActivity(), R.layout.fragment_contact_main, null);
        // Runs only after the inflate, because it reads mView.
        initContentView();
        return mView;
    }

    public void initContentView() {
        mColleagueTitle = (TextView) mView.findViewById(R.id.tv_contact_colleague);
        mView.findViewById(R.id.rl_contact_colleague).setOnClickListener(this);
        mView.findViewById(R.id.rl_contact_add_friend).setOnClickListener(this);
        mView.findViewById(R.id.rl_contact_phone_book).setOnClickListener(this);
        mView.findViewById(R.id.rl_contact_invite).setOnClickListener(this);
    }

    /**
     * 各版本调整页面样式
     */
    protected void BJToonCustomUI() {
    }

    @Override
    public void onClick(View v) {
        // A click on any view other than the four rows does nothing.
        int id = v.getId();
        if (id == R.id.rl_contact_colleague) {
            mPresenter.getAuthenticationState();
        } else if (id == R.id.rl_contact_add_friend) {
            // The add-friend and invite screens resolve their activity class per app version, as
            // onCreate does for the presenter.
            startActivity(new Intent(getActivity(), SpecialStartActivitiesUtil.getInstance()
                    .getCurrentVersionClass(FriendAddActivity.class)));
        } else if (id == R.id.rl_contact_phone_book) {
            startActivity(new Intent(getActivity(), AddressBookListActivity.class));
        } else if (id == R.id.rl_contact_invite) {
            startActivity(new Intent(getActivity(), SpecialStartActivitiesUtil.getInstance()
                    .getCurrentVersionClass(FriendInviteActivity.class)));
        }
    }

    @Override
    public void setPresenter(ContactMainPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        // Releases the presenter's subscriptions and view before the fragment's own teardown.
        mPresenter.onDestroyPresenter();
        super.onDestroy();
    }
}
