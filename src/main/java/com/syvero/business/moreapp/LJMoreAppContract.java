/*
 * Groups the three roles of the all-apps screen. The Model fetches app entries as an RxJava
 * Observable and opens a forum. The View hands out the inner RecyclerView and its pull-to-refresh
 * wrapper. The Presenter drives both and is typed over this View and Model.
 */
package com.syvero.business.moreapp;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.syvero.bean.TNPMoreAppInput;
import com.syvero.bean.TNPMoreAppOutput;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;
import com.solvotec.syswin.basic.base.BaseModel;
import com.solvotec.syswin.basic.base.BaseView;
import com.solvotec.syswin.basic.base.BasicPresenter;

import java.util.List;

import rx.Observable;

public interface LJMoreAppContract {
    abstract class Model extends BaseModel {
        /**
         * Emits one page of entries for the page number and page size carried by input.
         */
        public abstract Observable<List<TNPMoreAppOutput>> getMoreApp(TNPMoreAppInput input);

        public abstract void toForumMain(Activity activity, String visitFeedId, String forumId, String group_source);
    }

    interface View extends BaseView {
        RecyclerView getRc();

        PullToRefreshRecyclerView getRcParent();
    }

    abstract class Presenter extends BasicPresenter<View, Model> {

        /**
         * Requests the page currently held by the presenter; see addSome for the setup this relies
         * on.
         */
        public abstract void getMoreAPP();

        public abstract void addSome();

    }
}
