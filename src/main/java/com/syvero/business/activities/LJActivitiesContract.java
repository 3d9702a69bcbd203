/*
 * Declares the three roles of the activities list. The View exposes the list widget and its
 * pull-to-refresh parent. The Presenter loads pages and sets up the list. The Model fetches
 * activities for an input and opens a forum screen. LJActivitiesActivity and LJActivitiesPresenter
 * implement the first two roles.
 */
package com.syvero.business.activities;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.syvero.bean.TNPActivitiesInput;
import com.syvero.bean.TNPActivitiesOutput;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;
import com.solvotec.syswin.basic.base.BaseModel;
import com.solvotec.syswin.basic.base.BaseView;
import com.solvotec.syswin.basic.base.BasicPresenter;

import java.util.List;

import rx.Observable;

public interface LJActivitiesContract {

    interface View extends BaseView {
        RecyclerView getRc();

        PullToRefreshRecyclerView getRcParent();
    }

    abstract class Presenter extends BasicPresenter<View, Model> {

        public abstract void getActivities();

        public abstract void addSome();
    }

    abstract class Model extends BaseModel {

        public abstract Observable<List<TNPActivitiesOutput>> getAllAcitivities(TNPActivitiesInput input);

        public abstract void toForumMain(Activity activity, String feedId, String goGroupId, String title);
    }
}
