/*
 * Staff card details. The content view is inflated, then initView looks the card up by the
 * "feedId" extra and shows its title. It then looks up a second card by the staff card's comId to
 * show the company name. If the staff card is not found, both text views stay as laid out.
 */
package com.syvero.toon.business.company.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.card.router.FeedModuleRouter;
import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.router.provider.feed.TNPFeed;

/**
 * 员工名片的更多资料：名片名称、所在企业、员工等级
 */
public class NewStaffMoreInfoActivity extends BaseTitleActivity {

    protected View mContent;
    protected View mStaffLevelRL;

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        return new Header.Builder(this, headerContainer)
                .setTitle(R.string.staff_more_info_title)
                .setBackButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();
    }

    @Override
    public View onCreateContentView() {
        mContent = View.inflate(this, R.layout.activity_new_staff_more_info, null);
        // initView searches mContent, so it must run after the inflate.
        initView();
        return mContent;
    }

    public void initView() {
        TNPFeed feed = new FeedModuleRouter().getFeedById(getIntent().getStringExtra("feedId"));
        if (feed != null) {
            ((TextView) mContent.findViewById(R.id.tv_staff_title)).setText(feed.getTitle());
            // The company is found with the same lookup used for cards, keyed by comId; a missing
            // company shows an empty name.
            TNPFeed company = new FeedModuleRouter().getFeedById(feed.getComId());
            ((TextView) mContent.findViewById(R.id.tv_staff_company)).setText(company == null ? "" : company.getTitle());
        }
        // Only stored here; this class sets no text or listener on it.
        mStaffLevelRL = mContent.findViewById(R.id.rl_staff_level);
    }
}
