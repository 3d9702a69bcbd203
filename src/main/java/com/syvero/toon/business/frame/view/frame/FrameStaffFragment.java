/*
 * Staff variant of the card frame. It builds the same view as FrameCompanyFragment, then shows the
 * "more" link and makes it open the staff details screen for the loaded card, through the class
 * SpecialStartActivitiesUtil resolves.
 */
package com.syvero.toon.business.frame.view.frame;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvero.toon.business.company.view.NewStaffMoreInfoActivity;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;

/**
 * 员工名片的框架页：名片名称，“更多资料”进员工资料
 */
public class FrameStaffFragment extends FrameCompanyFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super fills mFeed and the title first, so the click listener below can read mFeed.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View more = view.findViewById(com.syvero.toon.R.id.tv_frame_more);
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SpecialStartActivitiesUtil.getInstance()
                        .getCurrentVersionClass(NewStaffMoreInfoActivity.class));
                // When the card was not found, the extra is null.
                intent.putExtra("feedId", mFeed == null ? null : mFeed.getFeedId());
                startActivity(intent);
            }
        });
        return view;
    }
}
