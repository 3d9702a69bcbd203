/*
 * Shows one phone contact's name and number, taken from the "name" and "phone" extras, with a
 * share button that sends an invitation through the presenter. The title bar shows the name and a
 * back button that finishes the screen. onCreateContentView creates the presenter before wiring
 * the button, and onDestroy releases it.
 */
package com.syvero.addressBook.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.addressBook.presenter.AddressBookDetailPresenter;
import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;

/**
 * 手机联系人详情：姓名、号码，分享邀请
 */
public class AddressBookDetailActivity extends BaseTitleActivity implements IBaseView<Object> {

    private AddressBookDetailPresenter mPresenter;

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        return new Header.Builder(this, headerContainer).setTitle(getIntent().getStringExtra("name"))
                .setBackButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();
    }

    @Override
    public View onCreateContentView() {
        try {
            // Builds the presenter by reflection from the class that getCurrentVersionClass
            // returns, which needs a public constructor taking IBaseView. Any failure, including a
            // missing constructor, falls back to the base presenter, so mPresenter is set once the
            // content view exists.
            mPresenter = (AddressBookDetailPresenter) SpecialStartActivitiesUtil.getInstance()
                    .getCurrentVersionClass(AddressBookDetailPresenter.class)
                    .getConstructor(IBaseView.class).newInstance(this);
        } catch (Exception e) {
            mPresenter = new AddressBookDetailPresenter(this);
        }
        // Reuses the contacts row layout and replaces the invite text with the share label.
        View view = View.inflate(this, R.layout.item_address_book, null);
        ((TextView) view.findViewById(R.id.tv_address_book_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) view.findViewById(R.id.tv_address_book_phone)).setText(getIntent().getStringExtra("phone"));
        TextView share = (TextView) view.findViewById(R.id.tv_address_book_invite);
        share.setText(R.string.address_book_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.share();
            }
        });
        return view;
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    protected void onDestroy() {
        // Clears the presenter's view reference before the activity's own teardown.
        mPresenter.onDestroyPresenter();
        super.onDestroy();
    }
}
