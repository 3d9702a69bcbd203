/*
 * Router endpoints for the card module under the toon scheme and the cardProvider host. The two
 * annotated paths each build an explicit Intent with one String extra and start it from the
 * caller's Activity. updateCard has no route path; it hands the input to a new CardModel, which
 * reports back through the given listener.
 */
package com.syvero.toon.business.basicmodule.card.presenter;

import android.app.Activity;
import android.content.Intent;

import com.solbeto.annotations.RouterModule;
import com.solbeto.annotations.RouterPath;
import com.syvero.toon.business.basicmodule.card.model.CardModel;
import com.syvero.toon.business.basicmodule.card.view.CardLevelActivity;
import com.syvero.toon.business.basicmodule.card.view.CreateCardNewActivity;
import com.syvero.toon.common.toontnp.common.ToonModelListener;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;
import com.syvero.toon.router.provider.card.TNPUpdateCardInput;
import com.syvero.toon.router.provider.card.TNPUpdateCardResult;

/**
 * 名片模块的路由
 */
@RouterModule(host = "cardProvider", scheme = "toon")
public class CardProvider {

    /**
     * 打开创建名片页
     *
     * @param enterType 进入来源，"0" 登录后首次进入
     */
    @RouterPath("/openCreateCard")
    public void openCreateCard(Activity activity, String enterType) {
        // The target class is whatever getCurrentVersionClass returns for CreateCardNewActivity,
        // so the launched screen can be a class other than CreateCardNewActivity itself.
        Intent intent = new Intent(activity,
                SpecialStartActivitiesUtil.getInstance().getCurrentVersionClass(CreateCardNewActivity.class));
        // CreateCardNewActivity reads this extra when create is tapped, and CreateCardPresenter
        // uses it to decide between finishing and opening the main screen.
        intent.putExtra("enterType", enterType);
        activity.startActivity(intent);
    }

    /**
     * 打开名片等级页
     */
    @RouterPath("/openCardLevel")
    public void openCardLevel(Activity activity, String feedId) {
        Intent intent = new Intent(activity, CardLevelActivity.class);
        intent.putExtra("feedId", feedId);
        activity.startActivity(intent);
    }

    /**
     * 更新名片的头像或背景
     */
    public void updateCard(TNPUpdateCardInput input, ToonModelListener<TNPUpdateCardResult> listener) {
        // A new CardModel is made for each call, so this provider keeps no model state.
        new CardModel().updateCard(input, listener);
    }
}
