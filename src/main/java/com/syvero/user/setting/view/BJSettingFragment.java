/*
 * Extends settings-list click handling with three item ids. Two of them hand a CityToonConfig URL
 * to AuthCheckUtil.judgeAuthLevelSenior. The third picks between the authentication main page and
 * its introduction based on the item's status text. Every other id falls through to
 * SettingFragment.onItemClick.
 */
package com.syvero.user.setting.view;

import com.syvero.toon.R;
import com.syvero.toon.citycore.common.CityToonConfig;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.syvero.toon.third.sensors.utils.SensorsDataUtils;
import com.syvero.toonauth.authentication.utils.AuthCheckUtil;
import com.syvero.toonauth.authentication.view.AuthLevelActivity;
import com.syvero.toonauth.authentication.view.AuthenticationIntroduceActivity;
import com.syvero.user.common.tnp.TNPUserCommonSettingItem;

public class BJSettingFragment extends SettingFragment {

    @Override
    protected void onItemClick(TNPUserCommonSettingItem item) {
        switch (item.getId()){
            case 8879:
                OpenAppInfo openAppInfo = new OpenAppInfo();
                openAppInfo.url = CityToonConfig.PAY_SETTING_URL;
                AuthCheckUtil.judgeAuthLevelSenior(getActivity(), openAppInfo);
                break;
            case 8878:
                // Compares the item's right-hand text with the localized auth_status_pass string,
                // so this item must have that text set. A match opens AuthLevelActivity; anything
                // else opens the introduction screen.
                if (item.getRightText().equals(getActivity().getString(R.string.auth_status_pass))) {
                    AuthLevelActivity.startActivity(getActivity(), 0);//认证主页
                } else {
                    AuthenticationIntroduceActivity.startActivity(getActivity(), 0);//认证说明
                }
                //神策埋点
                SensorsDataUtils.track("IdentityAut");
                break;
            case 8877:
                OpenAppInfo openAppInfoBankCard = new OpenAppInfo();
                openAppInfoBankCard.url = CityToonConfig.BANK_CARD_URL;
                // Unlike 8879, this branch also records a "FZBankCard" event after the check call.
                AuthCheckUtil.judgeAuthLevelSenior(getActivity(), openAppInfoBankCard);
                //神策埋点
                SensorsDataUtils.track("FZBankCard");
                break;

            default:
                super.onItemClick(item);
        }
    }
}
