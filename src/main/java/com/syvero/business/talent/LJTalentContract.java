/*
 * Contract between the talent list screen, its presenter and its model. The view exposes the list
 * and its pull-to-refresh wrapper, and the presenter sets them up and fills them.
 */
package com.syvero.business.talent;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.syvero.bean.TNPTalentListInput;
import com.syvero.bean.TNPTalentListOutput;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;
import com.solvotec.syswin.basic.base.BaseModel;
import com.solvotec.syswin.basic.base.BaseView;
import com.solvotec.syswin.basic.base.BasicPresenter;

import java.util.List;

import rx.Observable;

public interface LJTalentContract {
    /**
     * getRc returns the list inside the wrapper, and getRcParent the wrapper whose refresh
     * indicators the presenter stops.
     */
    interface View extends BaseView {

        RecyclerView getRc();

        PullToRefreshRecyclerView getRcParent();
    }

    /**
     * addSome prepares the list and its refresh listener; getAllTalent loads the page the
     * presenter currently holds.
     */
    abstract class Presenter extends BasicPresenter<LJTalentContract.View, LJTalentContract.Model> {
        public abstract void getAllTalent();

        public abstract void addSome();
    }

    abstract class Model extends BaseModel {
        /**
         * Returns one page of talents for the page and page size set in the input.
         */
        public abstract Observable<List<TNPTalentListOutput>> getAllTalent(TNPTalentListInput input);

        public abstract void toForumMain(Activity activity, String visitFeedId, String forumId, String group_source);
    }

}
