/*
 * MVP contract for the card level page. The Model returns score info as an Observable. The
 * Presenter loads it by feed id and handles the page's actions and activity results. The View
 * shows the avatar, title, level, points, records and progress.
 */
package com.syvero.toon.business.basicmodule.card.contract;

import android.content.Context;
import android.content.Intent;

import com.syvero.toon.business.basicmodule.card.bean.net.TNPGetCardScoreInfoOutput;

import java.util.List;

import rx.Observable;

/**
 * 名片等级页
 */
public interface CardLevelContract {

    interface View {
        Context getContext();

        void showAvatarUrl(String avatarUrl);

        void showTitle(String title);

        void showLevel(String level);

        void showRecord(List<?> records);

        /**
         * Progress and its maximum are passed as doubles, so the string scores have to be parsed
         * first.
         */
        void showProgressForHView(double progress, double max);

        void showPoints(String points);
    }

    interface Presenter {
        void loadData(String feedId);

        void dealReleaseContent();

        void dealAddFriends();

        void dealJoinForum();

        void dealOpenWeb();

        void dealBackData(int requestCode, int resultCode, Intent data);

        void closeActivity();

        void onDestroyPresenter();
    }

    interface Model {
        /**
         * Implemented by CardModel, which emits the parsed response through TrendsModelUtil.
         */
        Observable<TNPGetCardScoreInfoOutput> getCardScoreInfo(String feedId, String userId);
    }
}
