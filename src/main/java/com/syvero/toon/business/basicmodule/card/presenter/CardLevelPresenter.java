/*
 * Drives the card-level screen. It shows a feed's avatar and title, fetches the card's score info
 * in the background, and turns that info into a level, a record list, points and a progress pair
 * on the view. The other actions open trends, add-friend, forum or a configured web page, and they
 * use the feedId stored by loadData, so loadData must run first. A flag set in dealBackData
 * decides whether closing reports RESULT_OK. onDestroyPresenter cancels pending requests and drops
 * the view and model, and no other method may be called after it.
 */
package com.syvero.toon.business.basicmodule.card.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.syvero.card.R;
import com.syvero.card.router.AppModuleRouter;
import com.syvero.card.router.ConfigCenterModuleRouter;
import com.syvero.card.router.FeedModuleRouter;
import com.syvero.card.router.ForumModuleRouter;
import com.syvero.card.router.TrendsModuleRouter;
import com.syvero.card.router.bean.RelationShipModuleRouter;
import com.syvero.customization.ToonConfigs;
import com.syvero.toon.business.basicmodule.card.bean.net.TNPGetCardScoreInfoOutput;
import com.syvero.toon.business.basicmodule.card.configs.CardConfigs;
import com.syvero.toon.business.basicmodule.card.contract.CardLevelContract;
import com.syvero.toon.business.basicmodule.card.model.CardModel;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.StringsUtils;
import com.syvero.toon.common.utils.ToonMetaData;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.syvero.toon.router.provider.feed.TNPFeed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CardLevelPresenter implements CardLevelContract.Presenter {
    private CardLevelContract.View mView;
    private CardLevelContract.Model mModel;
    /**
     * Collects each request's subscription so onDestroyPresenter can cancel them all at once.
     */
    private CompositeSubscription mSubscription;
    // 记录是否需要通知页面刷新
    private boolean isDataChange;
    /**
     * Set by loadData and reused by dealReleaseContent and dealJoinForum. It stays null until
     * loadData runs.
     */
    private String feedId;

    public CardLevelPresenter(CardLevelContract.View view){
        this.mView = view;
        this.mModel = new CardModel();
        this.mSubscription = new CompositeSubscription();
    }

    @Override
    public void loadData(String feedId) {
        this.feedId = feedId;
        // The local feed lookup shows the avatar and title right away. A missing feed leaves them
        // unset, but the score request still runs.
        TNPFeed feed = new FeedModuleRouter().getFeedById(feedId);
        if(feed != null) {
            mView.showAvatarUrl(feed.getAvatarId());
            mView.showTitle(feed.getTitle());
        }
        // The request runs on an IO thread and results arrive on the main thread, so onNext can
        // update the view directly.
        Subscription subscription = mModel.getCardScoreInfo(feedId, SharedPreferencesUtil.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TNPGetCardScoreInfoOutput>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TNPGetCardScoreInfoOutput tnpGetCardScoreInfoOutput) {
                        if(tnpGetCardScoreInfoOutput == null) return;

                        // An empty level is shown as the default level.
                        mView.showLevel(TextUtils.isEmpty(tnpGetCardScoreInfoOutput.getLevel()) ? CardConfigs.CARD_DEFAULT_LEVEL :
                                tnpGetCardScoreInfoOutput.getLevel());

                        mView.showRecord(tnpGetCardScoreInfoOutput.getIntegralList());

                        String myScore = "0";//卡片当前分数，不能为空
                        String nextLevelScore = "0";//下一级卡片所需分数，不能为空
                        String lastLevelScore = "0";//上一级卡片所需的分数
                        // Scores are used only when the total, next-level and level scores are all
                        // non-empty and pass isFullNumber. Otherwise the view is reset to zero
                        // progress and zero points.
                        if(!TextUtils.isEmpty(tnpGetCardScoreInfoOutput.getCardTotalScore())
                                && !TextUtils.isEmpty(tnpGetCardScoreInfoOutput.getNextLevelScore())
                                && StringsUtils.isFullNumber(tnpGetCardScoreInfoOutput.getCardTotalScore())
                                &&  StringsUtils.isFullNumber(tnpGetCardScoreInfoOutput.getNextLevelScore())
                                &&  !TextUtils.isEmpty(tnpGetCardScoreInfoOutput.getLevelScore())
                                &&  StringsUtils.isFullNumber(tnpGetCardScoreInfoOutput.getLevelScore())){
                            myScore = tnpGetCardScoreInfoOutput.getCardTotalScore();
                            nextLevelScore = tnpGetCardScoreInfoOutput.getNextLevelScore();
                            lastLevelScore = tnpGetCardScoreInfoOutput.getLevelScore();
                            try {
                                //第一等级的进度和最后一级的进度
                                if(TextUtils.equals(nextLevelScore,lastLevelScore)) {
                                    if((Double.valueOf(myScore) - Double.valueOf(lastLevelScore)) >= 0){
                                        mView.showProgressForHView(1,1);
                                    }else {
                                        mView.showProgressForHView(Double.valueOf(myScore), Double.valueOf(lastLevelScore));
                                    }
                                }else {
                                    // Progress is measured within the current level band. Example:
                                    // score 150, last 100 and next 200 give (50,100), a half-full
                                    // bar.
                                    mView.showProgressForHView(Double.valueOf(myScore) - Double.valueOf(lastLevelScore),
                                            Double.valueOf(nextLevelScore) - Double.valueOf(lastLevelScore));
                                }
                            }catch (Exception e){
                                // A parse failure falls back to an empty bar, but the raw score is
                                // still shown below.
                                mView.showProgressForHView(0,0);
                            }
                            mView.showPoints(myScore);
                        }else {
                            //当没有积分时，初始化进度UI
                            mView.showProgressForHView(0,0);
                            mView.showPoints("0");
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void dealReleaseContent() {
        // feedId is passed as both feed arguments. The view's context must be an Activity for this
        // cast and the similar casts below.
        new TrendsModuleRouter().goToPersonalTrendsList((Activity)mView.getContext(),
                feedId,feedId,0);
    }

    @Override
    public void dealAddFriends() {
        new RelationShipModuleRouter().openAddFriend((Activity)mView.getContext());
    }

    @Override
    public void dealJoinForum() {
        new ForumModuleRouter().toForumRelationActivity((Activity)mView.getContext(), feedId);
    }

    @Override
    public void dealOpenWeb() {
        //获取openweb地址
        ConfigCenterModuleRouter configCenterModuleRouter = new ConfigCenterModuleRouter();
        List<String> keys = new ArrayList<>();
        String openWebUrlKey = "";
        // A non-empty TOON_DOMAIN selects the http key and http fallbacks; otherwise the https
        // ones are used. The same test is repeated at each fallback step.
        if(!TextUtils.isEmpty(ToonMetaData.TOON_DOMAIN)) {
            openWebUrlKey = mView.getContext().getString(R.string.open_web_url_http);
        }else {
            openWebUrlKey = mView.getContext().getString(R.string.open_web_url_https);
        }
        keys.add(openWebUrlKey);

        Map<String, String> map = configCenterModuleRouter.getControlConfigValue(keys);
        //处理返回的配置
        String openWebUrl = null;
        // Lookup order: first the config-center value for the key, then ToonConfigs under the
        // matching CKEY with the card-level URL resource as its default. A null or empty map skips
        // straight to the resource string below.
        if (!(map == null || map.isEmpty())) {
            openWebUrl = map.get(openWebUrlKey);
            if (TextUtils.isEmpty(openWebUrl)) {
                if(!TextUtils.isEmpty(ToonMetaData.TOON_DOMAIN)) {
                    String key = mView.getContext().getString(R.string.open_web_url_http_CKEY);
                    openWebUrl = ToonConfigs.getInstance().getString(key,
                            mView.getContext().getString(R.string.http_p100_url_card_level));
                }else {
                    String key = mView.getContext().getString(R.string.open_web_url_https_CKEY);
                    openWebUrl = ToonConfigs.getInstance().getString(key,
                            mView.getContext().getString(R.string.https_url_card_level));
                }
            }
        }
        if (TextUtils.isEmpty(openWebUrl)) {
            if(!TextUtils.isEmpty(ToonMetaData.TOON_DOMAIN)) {
                openWebUrl = mView.getContext().getString(R.string.http_p100_url_card_level);
            }else {
                openWebUrl = mView.getContext().getString(R.string.https_url_card_level);
            }
        }
        // The chosen URL serves as a format pattern, with the app type converted by
        // Integer.valueOf as its argument. A non-integer app type throws here.
        openWebUrl = String.format(Locale.getDefault(), openWebUrl,
                Integer.valueOf(ToonMetaData.TOON_APP_TYPE));

        OpenAppInfo openAppInfo = new OpenAppInfo();
        openAppInfo.registerType=4;
        openAppInfo.url=openWebUrl;
        new AppModuleRouter().openAppDisplay((Activity)mView.getContext(),openAppInfo);
    }

    @Override
    public void dealBackData(int requestCode, int resultCode, Intent data) {
        // A change is recorded only when request code 0 returns RESULT_OK with data. Other results
        // leave the flag as it is, and nothing here resets it to false.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                isDataChange = true;
            }
        }
    }

    /**
     * 判断是返回还是退出
     */
    @Override
    public void closeActivity() {
        // RESULT_OK is passed back to the caller only if some returned result was recorded as a
        // change.
        if (isDataChange) {
            ((Activity) mView.getContext()).setResult(Activity.RESULT_OK);
        }
        ((Activity) mView.getContext()).finish();
    }

    @Override
    public void onDestroyPresenter() {
        if(mSubscription != null){
            mSubscription.unsubscribe();
        }
        // The fields are nulled after unsubscribing, so any later call would hit a null view or
        // model.
        mSubscription = null;
        mModel = null;
        mView = null;
    }
}
