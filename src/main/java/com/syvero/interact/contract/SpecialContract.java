/*
 * Contract for the special screen. SpecialPresenter.loadSpecial fetches through
 * Model.getSpecialList and passes the whole SpecialBean to View.showSpecial. openNews opens the
 * detail screen for one row.
 */
package com.syvero.interact.contract;

import com.syvero.interact.bean.SpecialBean;
import com.syvero.interact.bean.SpecialInput;
import com.syvero.interact.trends.bean.TrendsContentListBean;
import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;

import rx.Observable;

/**
 * 专题
 */
public interface SpecialContract {

    interface Model {
        Observable<SpecialBean> getSpecialList(SpecialInput specialInput);
    }

    interface View extends IBaseView<Presenter> {
        void showSpecial(SpecialBean special);
    }

    interface Presenter extends IBasePresenter {
        void loadSpecial();

        void openNews(TrendsContentListBean.Content news);
    }
}
