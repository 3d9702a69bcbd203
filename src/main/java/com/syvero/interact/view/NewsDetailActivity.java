/*
 * The news detail screen. The presenter is built from the intent's contentId and tabCode and then
 * asked to load the detail. The presenter calls back showDetail, showCounts and showComments, and
 * each of them rebuilds its part of the layout. The like, share and send buttons only forward to
 * the presenter, and clearCommentInput lets it empty the input afterwards.
 */
package com.syvero.interact.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.interact.R;
import com.syvero.interact.bean.DoLikeBean;
import com.syvero.interact.bean.InteractCommentResult;
import com.syvero.interact.contract.NewsContract;
import com.syvero.interact.presenter.NewsDetailPresenter;
import com.syvero.interact.trends.bean.ContentBean;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.core.utils.toonimageloader.ToonImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 资讯详情：标题、时间、正文，点赞数和点赞，分享，评论和发表评论
 */
public class NewsDetailActivity extends BaseTitleActivity implements NewsContract.View {

    private NewsContract.Presenter mPresenter;
    private TextView mTitle;
    private TextView mTime;
    private LinearLayout mContent;
    private TextView mLikeCount;
    private TextView mLike;
    private TextView mCommentCount;
    private LinearLayout mComments;
    private EditText mCommentInput;

    @Override
    public void initDataFromFront() {
        // Either extra may be null when the starting intent lacks it; the presenter receives the
        // values as they are.
        setPresenter(new NewsDetailPresenter(this, getIntent().getStringExtra("contentId"),
                getIntent().getStringExtra("tabCode")));
    }

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        // The back button simply finishes the activity.
        return new Header.Builder(this, headerContainer).setTitle("详情").setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();
    }

    @Override
    public View onCreateContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.interact_activity_news_detail, null);
        mTitle = (TextView) view.findViewById(R.id.news_title);
        mTime = (TextView) view.findViewById(R.id.news_time);
        mContent = (LinearLayout) view.findViewById(R.id.news_content);
        mLikeCount = (TextView) view.findViewById(R.id.news_like_count);
        mLike = (TextView) view.findViewById(R.id.news_like);
        mCommentCount = (TextView) view.findViewById(R.id.news_comment_count);
        mComments = (LinearLayout) view.findViewById(R.id.news_comments);
        mCommentInput = (EditText) view.findViewById(R.id.news_comment_input);
        mLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only forwards; the label and count change when the presenter calls
                // showCounts.
                mPresenter.like();
            }
        });
        view.findViewById(R.id.news_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked share view itself is handed over, so the presenter can act on that
                // button.
                mPresenter.share(v);
            }
        });
        view.findViewById(R.id.news_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input text is passed unchecked, including an empty string; clearing it is
                // left to the presenter through clearCommentInput.
                mPresenter.addComment(mCommentInput.getText().toString());
            }
        });
        return view;
    }

    @Override
    public void initDataForActivity() {
        // Uses the presenter that initDataFromFront set from the intent extras.
        mPresenter.loadDetail();
    }

    @Override
    public void setPresenter(NewsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showDetail(String title, long publishTime, String source, List<ContentBean> contents) {
        mTitle.setText(title);
        // The time is formatted with the pattern year-month-day hour:minute in the device's
        // default time zone; Locale.CHINA only sets the formatting symbols.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(publishTime));
        // A non-null source follows the time after two spaces; an empty source still adds the two
        // spaces.
        mTime.setText(source == null ? time : time + "  " + source);
        // Old parts are removed so a reload does not duplicate the body.
        mContent.removeAllViews();
        for (ContentBean part : contents) {
            // Only the exact type "image" becomes an image; any other type, null included, is
            // shown as text.
            if ("image".equals(part.getType())) {
                ImageView image = new ImageView(this);
                // Lets the image keep its aspect ratio when the layout sizes it.
                image.setAdjustViewBounds(true);
                ToonImageLoader.getInstance().displayImage(part.getContent(), image);
                mContent.addView(image);
            } else {
                TextView text = new TextView(this);
                text.setText(part.getContent());
                // setTextSize(float) takes scaled pixels, so 16 follows the user's font size
                // setting; the colour is a fixed opaque value.
                text.setTextSize(16);
                text.setTextColor(0xFF333333);
                mContent.addView(text);
            }
        }
    }

    @Override
    public void showCounts(DoLikeBean counts) {
        mLikeCount.setText("赞 " + counts.getLikeCount());
        // A likeStatus of 1 means liked, so the button offers to cancel; any other value offers to
        // like.
        mLike.setText(counts.getLikeStatus() == 1 ? "取消点赞" : "点赞");
        mCommentCount.setText("评论 " + counts.getCommentCount());
    }

    @Override
    public void showComments(List<InteractCommentResult.Comment> comments) {
        // Rebuilt from scratch on each call, so the list always mirrors the latest comments passed
        // in.
        mComments.removeAllViews();
        for (InteractCommentResult.Comment comment : comments) {
            TextView text = new TextView(this);
            // The name and a full-width colon prefix the text only when a name exists, so name "A"
            // with content "hi" shows "A：hi" and a null name shows "hi".
            text.setText((comment.getUserName() == null ? "" : comment.getUserName() + "：") + comment.getContent());
            // Vertical padding is in raw pixels.
            text.setPadding(0, 12, 0, 12);
            mComments.addView(text);
        }
    }

    @Override
    public void clearCommentInput() {
        mCommentInput.setText("");
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown.
        mPresenter.onDestroyPresenter();
        super.onDestroy();
    }
}
