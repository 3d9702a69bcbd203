/*
 * Builds the same header-less, divider-free container as HomePageBodyFragment, but its content is
 * only the inflated activity_custom_newhomepage layout, with no pager, bus subscription or tab
 * handling.
 */
package com.syvero.toon.business.main.view;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseFragment;
import com.syvero.toon.common.ui.view.Header;

/**
 * 首页容器Fragment
 */
public class HomePageBodyTestFragment extends BaseFragment {

    @Override
    protected Header onCreateHeader(RelativeLayout container) {
        container.setVisibility(View.GONE);
        return null;
    }

    @Override
    protected View onCreateContentView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mDivideLine.setVisibility(View.GONE);
        }
        // The layout is inflated with no parent, so layout parameters on the root of the XML are
        // not applied.
        View contentView = View.inflate(getContext(), R.layout.activity_custom_newhomepage,null);
        return contentView;
    }

}
