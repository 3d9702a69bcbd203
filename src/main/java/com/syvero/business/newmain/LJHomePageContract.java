/*
 * Declares the neighbourhood page's view, presenter and model as nested types, so
 * LJHomePagePresenter can drive a pull-to-refresh list through View and fetch its data through
 * Model. The presenter is typed as BasicPresenter<View, Model>, which ties the two together. The
 * model returns rx Observables for its network calls, except generateText, which answers through a
 * ToonModelListener callback. In the presenter, generateText's result becomes the cypher text that
 * getToken sends.
 */
package com.syvero.business.newmain;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.solvotec.syswin.basic.base.BaseModel;
import com.solvotec.syswin.basic.base.BaseView;
import com.solvotec.syswin.basic.base.BasicPresenter;
import com.syvero.bean.TNPAddCardInput;
import com.syvero.bean.TNPDeleteInput;
import com.syvero.bean.TNPHomePageInput;
import com.syvero.bean.TNPHomePageOutput;
import com.syvero.bean.TNPTokenInput;
import com.syvero.bean.TNPTokenOutput;
import com.syvero.toon.common.toontnp.common.ToonModelListener;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The neighbourhood page: its token, its home data and the village it shows.
 */
public interface LJHomePageContract {

    /**
     * The presenter casts this view to a support Fragment when it starts the village picker, so an
     * implementation must be one.
     */
    interface View extends BaseView {
        PullToRefreshRecyclerView getRcParent();

        RecyclerView getRc();

        /**
         * Passed true after a failed token or data load, and false once home data arrives.
         */
        void showEmpryView(boolean show);
    }

    abstract class Presenter extends BasicPresenter<View, Model> {
        /**
         * Gets a neighbourhood token for the user, then loads the home data.
         */
        public abstract void getToken();

        /**
         * Lets the user choose another village.
         */
        public abstract void change();

        /**
         * Sets up the list and the listeners of its taps.
         */
        public abstract void addSome();

        /**
         * Forwarded from the host so the presenter can read the chosen village and reload.
         */
        public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    abstract class Model extends BaseModel {
        public abstract Observable<TNPHomePageOutput> loadData(TNPHomePageInput input);

        /**
         * Package-private like addPost and toForumMain, so only a subclass in this package can
         * implement the model.
         */
        abstract Observable<String> delPost(TNPDeleteInput input);

        public abstract void generateText(String feedId, String userId, ToonModelListener<String> listener);

        /**
         * headers carries the appId that the presenter adds.
         */
        public abstract Observable<TNPTokenOutput> getToken(TNPTokenInput tokenInput, Map<String, String> headers);

        abstract Observable<String> addPost(TNPAddCardInput input);

        abstract void toForumMain(Activity activity, String visitFeedId, String forumId, String group_source);

        public abstract List<String> getGroupIds(TNPHomePageOutput tNPHomeOutput);

        public abstract List<String> getContentInfos(TNPHomePageOutput output);
    }
}
