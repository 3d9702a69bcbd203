/*
 * Joins the more-groups screen's pieces. The View exposes its list and refresh container, the
 * Model fetches group pages and derives ids and navigation, and the Presenter drives loading
 * between them.
 */
package com.syvero.business.moregroup;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.syvero.bean.TNPMoreGroupInput;
import com.syvero.bean.TNPMoreGroupOutput;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;
import com.solvotec.syswin.basic.base.BaseModel;
import com.solvotec.syswin.basic.base.BaseView;
import com.solvotec.syswin.basic.base.BasicPresenter;

import java.util.List;

import rx.Observable;

public interface LJMoreGroupContract {
    interface View extends BaseView {

        RecyclerView getRc();

        PullToRefreshRecyclerView getRcParent();

    }

    abstract class Model extends BaseModel {
        public abstract Observable<List<TNPMoreGroupOutput>> getAllGroup(TNPMoreGroupInput input);

        /**
         * Takes the page as well as the groups; the presenter passes the same page it requested.
         */
        public abstract List<String> getGroupIds(List<TNPMoreGroupOutput> groups, int page);

        public abstract void toForumMain(Activity activity, String visitFeedId, String forumId, String group_source);
    }

    abstract class Presenter extends BasicPresenter<View, Model> {
        /**
         * Sets the layout manager and refresh listener. Call it before getAllGroup, because a
         * RecyclerView lays out nothing without a layout manager.
         */
        public abstract void addSome();

        /**
         * Loads whatever page the presenter currently holds, so callers change the page before
         * calling.
         */
        public abstract void getAllGroup();

    }
}
