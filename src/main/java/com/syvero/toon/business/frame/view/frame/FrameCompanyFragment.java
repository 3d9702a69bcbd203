/*
 * Frame page for a company card. It reads "feedId" from its arguments, looks the card up through
 * FeedModuleRouter, shows its title and hides the "more" link. mView and mFeed are protected, and
 * FrameStaffFragment reads mFeed.
 */
package com.syvero.toon.business.frame.view.frame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvero.card.router.FeedModuleRouter;
import com.syvero.toon.R;
import com.syvero.toon.router.provider.feed.TNPFeed;

/**
 * 企业名片的框架页：名片名称
 */
public class FrameCompanyFragment extends Fragment {

    protected View mView;
    protected TNPFeed mFeed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_frame_card, container, false);
        // Missing arguments or an unknown id leave mFeed null and the title empty.
        mFeed = new FeedModuleRouter().getFeedById(getArguments() == null ? null : getArguments().getString("feedId"));
        ((TextView) mView.findViewById(R.id.tv_frame_title)).setText(mFeed == null ? "" : mFeed.getTitle());
        // Hidden here; FrameStaffFragment makes it visible again.
        mView.findViewById(R.id.tv_frame_more).setVisibility(View.GONE);
        return mView;
    }
}
