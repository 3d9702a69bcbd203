/*
 * Shows the phone contacts in a ListView; each row offers an SMS invite and opens a detail screen
 * when tapped. The presenter is created in onCreateContentView. initDataForActivity then asks it
 * to load the contacts, which come back through showContacts into mContacts and refresh the
 * adapter. An invite tap goes back to the presenter for the SMS. A row tap starts
 * AddressBookDetailActivity with the row's name and phone as extras.
 */
package com.syvero.addressBook.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.addressBook.contract.AddressBookContract;
import com.syvero.addressBook.presenter.AddressBookListPresenter;
import com.syvero.toon.R;
import com.syvero.toon.bean.AddressBookBean;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机通讯录：每个联系人可短信邀请，点开看详情
 */
public class AddressBookListActivity extends BaseTitleActivity implements AddressBookContract.View {

    private AddressBookListPresenter mPresenter;
    /**
     * The adapter's only data source; showContacts is the only place in this class that changes
     * it, and it replaces it whole.
     */
    private final List<AddressBookBean> mContacts = new ArrayList<>();
    private BaseAdapter mAdapter;

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        return new Header.Builder(this, headerContainer).setTitle(R.string.contact_phone_book)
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
            // The same reflective creation as the detail screen, falling back to the base
            // presenter on any exception.
            mPresenter = (AddressBookListPresenter) SpecialStartActivitiesUtil.getInstance()
                    .getCurrentVersionClass(AddressBookListPresenter.class)
                    .getConstructor(IBaseView.class).newInstance(this);
        } catch (Exception e) {
            mPresenter = new AddressBookListPresenter(this);
        }
        ListView listView = new ListView(this);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mContacts.size();
            }

            @Override
            public AddressBookBean getItem(int position) {
                return mContacts.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused as they are; texts and both listeners are set on every
                // call, so a reused row never keeps the previous contact.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_book, parent, false);
                }
                // Final so that the listeners created below capture this row's contact.
                final AddressBookBean bean = getItem(position);
                ((TextView) convertView.findViewById(R.id.tv_address_book_name)).setText(bean.getName());
                ((TextView) convertView.findViewById(R.id.tv_address_book_phone)).setText(bean.getMobilePhone());
                convertView.findViewById(R.id.tv_address_book_invite).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.sendSMS(bean);
                    }
                });
                // The "name" and "phone" extras match the keys that AddressBookDetailActivity
                // reads.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AddressBookListActivity.this, AddressBookDetailActivity.class);
                        intent.putExtra("name", bean.getName());
                        intent.putExtra("phone", bean.getMobilePhone());
                        startActivity(intent);
                    }
                });
                return convertView;
            }
        };
        listView.setAdapter(mAdapter);
        return listView;
    }

    @Override
    public void initDataForActivity() {
        // Uses the presenter made in onCreateContentView, so it must run after that method.
        mPresenter.loadContacts();
    }

    @Override
    public void showContacts(List<AddressBookBean> contacts) {
        // Clearing first makes each call replace the shown contacts instead of appending to them;
        // getPhoneContacts always returns a list, empty at worst.
        mContacts.clear();
        mContacts.addAll(contacts);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter's view reference before the activity's own teardown.
        mPresenter.onDestroyPresenter();
        super.onDestroy();
    }
}
