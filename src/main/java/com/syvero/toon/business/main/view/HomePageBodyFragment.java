/*
 * Hosts the home tab as a two-page pager with its header hidden: CustomHomePageFragment at 0 and
 * LJHomePageFragment at 1. The start page comes from the stored index. A bus event with action
 * HOMEPAGE_CHANGE_TO_LINJU, which HomePageBodyProvider sends when the requested page differs from
 * SpAPI's index, flips the pager between the two pages and records the new page in both SpAPI and
 * the preferences. The bus subscription is created while the content view is built and released in
 * onDestroy.
 */
package com.syvero.toon.business.main.view;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvero.business.newmain.LJHomePageFragment;
import com.syvero.toon.R;
import com.syvero.toon.business.main.adapter.HomepageBodyAdapter;
import com.syvero.toon.business.main.utils.HomepagePreferencesUtil;
import com.syvero.toon.common.base.BaseFragment;
import com.solvotec.syswin.basic.base.BasicFragment;
import com.syvero.toon.common.base.RxBus;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toonlib.business.homepageround.view.CustomHomePageFragment;
import com.syvero.utils.SpAPI;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 首页容器Fragment
 */
public class HomePageBodyFragment extends BaseFragment {

    private ViewPager mViewPager;
    private List<Fragment> mFragmentList;

    private CompositeSubscription mSubscriptions;

    @Override
    protected Header onCreateHeader(RelativeLayout container) {
        // Hiding the container and returning null leaves the fragment without a header.
        container.setVisibility(View.GONE);
        return null;
    }

    @Override
    protected View onCreateContentView() {
        // mDivideLine comes from BaseFragment and is hidden from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mDivideLine.setVisibility(View.GONE);
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_homepage_body, null);
        mViewPager = ((ViewPager) contentView.findViewById(R.id.mVp));
        mFragmentList = new ArrayList<>();

        mFragmentList.add(new CustomHomePageFragment());
        mFragmentList.add(new LJHomePageFragment());

        HomepageBodyAdapter homepageBodyAdapter = new HomepageBodyAdapter(getActivity().getSupportFragmentManager(), mFragmentList);

        mViewPager.setAdapter(homepageBodyAdapter);
        // The preferences index is applied first, then overwritten below by the SpAPI index, which
        // decides the page shown once the view is built.
        mViewPager.setCurrentItem(HomepagePreferencesUtil.getHomepageCurrentItem());

        addChangeListener();
        mViewPager.setCurrentItem(SpAPI.THIS.getIndex());

        return contentView;
    }

    public void showHomePage() {
        // Only moves the pager; SpAPI and the preferences keep their old index.
        mViewPager.setCurrentItem(0);
    }

    public void showLinju() {
        // Toggles rather than always opening page 1: from 0 it goes to 1 and from any other page
        // back to 0, storing the new page in both SpAPI and the preferences.
        if (mViewPager.getCurrentItem() == 0){
            mViewPager.setCurrentItem(1);
            SpAPI.THIS.setIndex(1);
            HomepagePreferencesUtil.setHomepageCurrentItem(1);
        }else {
            mViewPager.setCurrentItem(0);
            SpAPI.THIS.setIndex(0);
            HomepagePreferencesUtil.setHomepageCurrentItem(0);
        }
    }

    @Override
    public void onTabClick() {
        // A second tap on the home tab goes to the page shown in this container.
        Fragment page = mFragmentList.get(mViewPager.getCurrentItem());
        // Pages extending BaseFragment get onTabClick; any other page is treated as a
        // BasicFragment and gets onTabClickAgain.
        if (page instanceof BaseFragment) {
            ((BaseFragment) page).onTabClick();
        } else {
            ((BasicFragment) page).onTabClickAgain();
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers destruction before the content view was built, and clearing the
        // field stops a second unsubscribe.
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
            mSubscriptions = null;
        }
        super.onDestroy();
    }

    private void addChangeListener() {
        mSubscriptions = new CompositeSubscription();
        Subscription subscribe = RxBus.getInstance().toObservable(Intent.class)
                .filter(new Func1<Intent, Boolean>() {
                    @Override
                    public Boolean call(Intent intent) {
                        // Only non-null intents whose action is HOMEPAGE_CHANGE_TO_LINJU pass.
                        if (intent == null) {
                            return false;
                        } else if (TextUtils.equals(intent.getAction(), "HOMEPAGE_CHANGE_TO_LINJU")) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Intent>() {
                    @Override
                    public void call(Intent intent) {
                        // observeOn above puts this call on the main thread, where the pager can
                        // be changed.
                        showLinju();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        mSubscriptions.add(subscribe);
    }
}
