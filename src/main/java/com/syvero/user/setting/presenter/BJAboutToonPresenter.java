/*
 * Replaces the about-screen list with a user-agreement entry, plus a second entry with id 15 when
 * the domain setting equals "t100.". It opens the user protocol page through a hybrid app provider
 * looked up at call time.
 */
package com.syvero.user.setting.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.syvero.toon.R;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.utils.ToonMetaData;
import com.syvero.toonlib.business.homepageround.util.PublicProviderUtils;
import com.syvero.toonlib.hybrid.bean.BJOpenAppInfo;
import com.syvero.toonlib.hybrid.contract.IBJAppProvider;
import com.syvero.user.common.tnp.TNPUserCommonSettingItem;
import com.syvero.user.setting.configs.BJSettingConfigs;

import java.util.List;

public class BJAboutToonPresenter extends AboutToonPresenter {
    public BJAboutToonPresenter(IBaseView view) {
        super(view);
    }

    @Override
    public List<TNPUserCommonSettingItem> getListData() {
        // Clearing the inherited list first makes each call rebuild it from scratch, so repeated
        // calls never duplicate entries; the same list object is returned.
        items.clear();

        TNPUserCommonSettingItem userAgreement = new TNPUserCommonSettingItem();
        userAgreement.setId(2);
        userAgreement.setName(mView.getContext().getString(R.string.user_agreement));
        userAgreement.setShow(true);
        items.add(userAgreement);

        // TextUtils.equals tolerates a null domain, which simply leaves the extra entry out.
        if (TextUtils.equals(ToonMetaData.TOON_DOMAIN, "t100.")) {
            TNPUserCommonSettingItem sourceTest = new TNPUserCommonSettingItem();
            sourceTest.setId(15);
            sourceTest.setName("资源测试");
            sourceTest.setShow(true);
            items.add(sourceTest);
        }

        return items;
    }

    @Override
    public void openUserProtocolToon() {
        openH5(BJSettingConfigs.URL_USER_PROTOCOL);
    }

    /**
     * If no provider is registered the request does nothing. The view's context is cast to
     * Activity, so this presenter must be attached to a view whose context is an Activity.
     */
    private void openH5(String url) {
        IBJAppProvider provider = PublicProviderUtils.getProvider(IBJAppProvider.class);
        if (provider != null) {
            BJOpenAppInfo appInfo = new BJOpenAppInfo();
            appInfo.url = url;
            provider.openAppDisplay((Activity) mView.getContext(), appInfo);
        }
    }
}
