/*
 * A single enum instance fetches the forum figures for a list of group ids. It posts the main info
 * and the level object from the reply through one RxManager, both on the caller's tag. Each call
 * records the ids and the tag, so updateCount can repeat the most recent request. Errors are
 * dropped without notice.
 */
package com.syvero.net;

import android.support.v4.util.Pair;

import com.solvotec.syswin.basic.base.RxManager;
import com.solvotec.syswin.basic.utils.RxTranser;
import com.syvero.bean.TNPForumMainInfoOutPut;
import com.syvero.bean.TNPGroupLeverOutput;
import com.syvero.toon.common.toontnp.common.MetaBean;

import java.util.List;

import rx.Observer;

/**
 * Fetches the forum figures of groups and posts them, with the visitor's levels, on the tag the
 * caller names.
 */
public enum LJRxForumListInfoUtils {
    /**
     * The enum's only constant, THIS, is the single shared instance with the state below.
     */
    THIS;

    /**
     * One RxManager serves every call, so posts from all requests go through it.
     */
    private final RxManager rxManager = new RxManager();
    private List<String> lastGroupIds;
    private String lastTag;

    public void getForumInfos(List<String> groupIds, final String tag) {
        // The reference is stored, not copied, and it is saved before the empty check. As a
        // result, updateCount repeats even an empty request and uses the list's contents at that
        // later time.
        lastGroupIds = groupIds;
        lastTag = tag;
        if (groupIds == null || groupIds.isEmpty()) {
            return;
        }
        // ForumInfos tells the parser which type to fill from the reply's data.
        TNPAPI.getForumInfos(groupIds, ForumInfos.class).compose(RxTranser.<Pair<MetaBean, ForumInfos>>io_main())
                .subscribe(new Observer<Pair<MetaBean, ForumInfos>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Pair<MetaBean, ForumInfos> pair) {
                        // A null second element means the call failed on the server side, because
                        // TNPAPI drops data when meta's code is not 0 or meta is missing.
                        if (pair.second == null) {
                            return;
                        }
                        if (pair.second.mainInfo != null) {
                            // Both objects go out on the same tag, so a receiver must tell them
                            // apart by their type.
                            rxManager.post(tag, pair.second.mainInfo);
                        }
                        if (pair.second.lever != null) {
                            rxManager.post(tag, pair.second.lever);
                        }
                    }
                });
    }

    /**
     * Fetches the figures of the groups last asked for again.
     */
    public void updateCount() {
        // Does nothing until getForumInfos has run once with a non-null tag.
        if (lastTag != null) {
            getForumInfos(lastGroupIds, lastTag);
        }
    }

    /**
     * Gson fills these fields from the data's "mainInfo" and "lever" keys; a missing key leaves
     * its field null, which onNext checks.
     */
    private static class ForumInfos {
        TNPForumMainInfoOutPut mainInfo;
        TNPGroupLeverOutput lever;
    }
}
