/*
 * Rich-edit screen driven by LJRichEditPresenter, where initData loads the intent before getConfig
 * is read.
 */
package com.syvero.trends.view;

public class BJRichEditActivity extends RichEditActivity {

    @Override
    protected void initPresenter() {
        presenter = new LJRichEditPresenter(this);
        presenter.initData(getIntent());
        config = presenter.getConfig();
        //去掉屏蔽项
        shieldingConfig(config);
    }
}
