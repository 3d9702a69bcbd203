/*
 * Lists the names of the government units the logged-in user has joined. The overridden hooks
 * build a title bar with a back button and a ListView as the content view. initDataForActivity
 * queries the units with the stored user id on an IO thread and fills the adapter on the main
 * thread. The subscription is kept so that onDestroy can cancel it.
 */
package com.syvero.toon.governmentcontact.view;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.ToastUtil;
import com.syvero.toon.governmentcontact.bean.GovernmentUnitInfo;
import com.syvero.toon.governmentcontact.bean.GovernmentUnitInput;
import com.syvero.toon.governmentcontact.bean.GovernmentUnitOutput;
import com.syvero.toon.governmentcontact.model.GovernmentModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 政务通讯录：用户已加入的政务单位
 */
public class GovernmentContactListActivity extends BaseTitleActivity {

    /**
     * Backs the ListView and is refilled with unit names on each result.
     */
    private ArrayAdapter<String> mAdapter;
    private Subscription mSubscription;

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        return new Header.Builder(this, headerContainer).setTitle(R.string.government_contact_title)
                .setBackButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();
    }

    @Override
    public View onCreateContentView() {
        ListView listView = new ListView(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        return listView;
    }

    @Override
    public void initDataForActivity() {
        GovernmentUnitInput input = new GovernmentUnitInput();
        // When no one is logged in, an empty user id is sent as is, since the preference getter
        // returns "".
        input.setUserId(SharedPreferencesUtil.getInstance().getUserId());
        mSubscription = new GovernmentModel().queryAddedPrimaryUnits(input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GovernmentUnitOutput>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure shows the same network error toast and leaves the list as
                        // it was.
                        ToastUtil.showTextViewPrompt(getString(R.string.net_error));
                    }

                    @Override
                    public void onNext(GovernmentUnitOutput output) {
                        List<String> names = new ArrayList<>();
                        // A null output or a null unit list clears the list to empty rather than
                        // failing.
                        if (output != null && output.getUnits() != null) {
                            for (GovernmentUnitInfo unit : output.getUnits()) {
                                names.add(unit.getUnitName());
                            }
                        }
                        // Clearing first means each result replaces earlier results instead of
                        // adding to them.
                        mAdapter.clear();
                        mAdapter.addAll(names);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a late response from touching the adapter of a destroyed screen.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
