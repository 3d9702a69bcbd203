/*
 * Hosts one card frame fragment. The content view is an empty FrameLayout with a fixed id.
 * initDataForActivity picks the staff or company fragment from the card type of the "feedId"
 * extra, passes the feedId as an argument, and puts the fragment into that container.
 */
package com.syvero.toon.business.frame.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.business.basicmodule.feed.BJFeedUtils;
import com.syvero.toon.business.frame.view.frame.FrameCompanyFragment;
import com.syvero.toon.business.frame.view.frame.FrameStaffFragment;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;

/**
 * 名片框架页：企业名片放企业框架，员工名片放员工框架
 */
public class FrameActivity extends BaseTitleActivity {

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        return new Header.Builder(this, headerContainer)
                .setTitle(R.string.frame_title)
                .setBackButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();
    }

    @Override
    public View onCreateContentView() {
        FrameLayout content = new FrameLayout(this);
        // The fragment transaction replaces into this id, so the container must carry it.
        content.setId(R.id.fl_frame_content);
        return content;
    }

    @Override
    public void initDataForActivity() {
        String feedId = getIntent().getStringExtra("feedId");
        // Type "3" gets the staff fragment; every other type, including that of an unknown card,
        // gets the company fragment.
        Class<?> base = "3".equals(BJFeedUtils.getCardType(feedId)) ? FrameStaffFragment.class : FrameCompanyFragment.class;
        // The instance comes from SpecialStartActivitiesUtil for the chosen base class and is cast
        // to Fragment.
        Fragment fragment = (Fragment) SpecialStartActivitiesUtil.getInstance().getCurrentVersionObj(base);
        Bundle args = new Bundle();
        args.putString("feedId", feedId);
        fragment.setArguments(args);
        // replace rather than add, so running this again still leaves one fragment in the
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_frame_content, fragment).commit();
    }
}
