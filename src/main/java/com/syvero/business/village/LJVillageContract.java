/*
 * Ties the village screen to its presenter and model. The view exposes the list widgets, the group
 * id and a way to return a result. The presenter sets up the list and fetches villages with or
 * without a location. The model turns a request into an observable list of villages.
 */
package com.syvero.business.village;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.syvero.bean.TNPVillagesInput;
import com.syvero.bean.TNPVillagesOutput;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;
import com.solvotec.syswin.basic.base.BaseModel;
import com.solvotec.syswin.basic.base.BaseView;
import com.solvotec.syswin.basic.base.BasicPresenter;

import java.util.List;

import rx.Observable;

public interface LJVillageContract {

     interface View extends BaseView {
         RecyclerView getRc();

         PullToRefreshRecyclerView getRcParent();

         String getGroupId();

         void setResult_(Intent intent);
     }

    abstract class Presenter extends BasicPresenter<LJVillageContract.View, LJVillageContract.Model> {
        public abstract void addSome();

        public abstract void getVillages();
        public abstract void getMapVillages();


    }

     abstract class Model extends BaseModel {
        public abstract Observable<List<TNPVillagesOutput>> getVillages(TNPVillagesInput input);
    }
}
