/*
 * Workbench home contract: the view receives the feed list for its pager, and
 * WorkBenchHomePresenter casts its view to this type to deliver it.
 */
package com.syvero.toon.business.workbench.contract;

import com.syvero.toon.business.workbench.presenter.WorkBenchHomePresenter;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.router.provider.feed.TNPFeed;

import java.util.List;

/**
 * 工作台首页
 */
public interface WorkBenchHomeContract {

    interface View extends IBaseView<WorkBenchHomePresenter> {
        void setViewPageAdapter(List<TNPFeed> feeds);
    }
}
