/*
 * Shows the user's certification level, name, masked ID number and e-card list from the cached
 * real-name info, read through RealNameAuthUtil on every onResume. The presenter, created in
 * initDataFromFront, fetches e-card status and calls back refreshCardIcon. Buttons open the
 * old-password check, the real-name photo page and the upgrade introduction; the upgrade button is
 * hidden once the level is L3.
 */
package com.syvero.toonauth.authentication.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvero.toon.business.basicmodule.card.model.CardModel;
import com.syvero.toon.business.basicmodule.feed.BJFeedUtils;
import com.syvero.toon.business.frame.bean.SettingImageBean;
import com.syvero.toon.router.provider.feed.TNPFeed;
import com.syvero.toonauth.authentication.bean.EcardIconInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.config.AuthConstant;
import com.syvero.toonauth.authentication.contract.AuthLevelContract;
import com.syvero.toonauth.authentication.presenter.AuthLevelPresenter;
import com.syvero.toonauth.authentication.presenter.SettingRealNamePhotoPresenter;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;

import java.util.List;

/**
 * 认证等级页：当前认证等级、姓名、身份证号和电子卡片
 */
public class AuthLevelActivity extends AuthBaseActivity implements AuthLevelContract.View {

    private AuthLevelContract.Presenter mPresenter;
    private TextView levelText;
    private TextView infoText;
    private TextView cardText;
    private Button upgradeButton;

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, AuthLevelActivity.class);
        intent.putExtra("type", type);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as an application context; an Activity context keeps the current task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initDataFromFront() {
        setPresenter(new AuthLevelPresenter(this));
    }

    @Override
    protected String getTitleText() {
        return "认证等级";
    }

    @Override
    protected void addViews() {
        levelText = addText("", 18);
        infoText = addText("", 14);
        cardText = addText("", 14);
        addButton("修改实名密码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TNPUserNewAuditInfo info = RealNameAuthUtil.getInstance().readRealNameInfo();
                // With no cached info, the password page opens with a null toon number.
                CheckOldPwdActivity.startActivity(AuthLevelActivity.this, info == null ? null : info.getToonNo());
            }
        });
        addButton("实名照片", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRealNamePhoto();
            }
        });
        upgradeButton = addButton("提升认证等级", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 is the same value AuthPromptDialog passes when senior authentication is
                // needed.
                AuthenticationIntroduceActivity.startActivity(AuthLevelActivity.this, 2);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume so that returning from the password, photo or upgrade pages shows
        // the latest cached level.
        TNPUserNewAuditInfo info = RealNameAuthUtil.getInstance().readRealNameInfo();
        String level = info == null ? "" : info.getCertLevel();
        levelText.setText("当前认证等级：" + levelName(level));
        // Upgrade stays visible for every level except L3, including an empty level when nothing
        // is cached.
        upgradeButton.setVisibility("L3".equals(level) ? View.GONE : View.VISIBLE);
        // Without cached info, the name line keeps its previous text and no e-card query is made.
        if (info != null) {
            infoText.setText("姓名：" + nonNull(info.getCertName()) + "\n身份证号：" + mask(info.getCertNo()));
            mPresenter.queryEcardStatus(AuthConstant.ECARD_APP_ID, info.getToonNo());
        }
    }

    /**
     * 实名照片即个人名片的头像：有个人名片时换照片后更新它
     */
    private void openRealNamePhoto() {
        SettingImageBean bean = new SettingImageBean();
        bean.setType(SettingRealNamePhotoPresenter.CHANGE_AVATAR);
        // Each local card whose feedId starts with the personal prefix overwrites the bean, so
        // with several the last one wins. With none, the bean carries only the CHANGE_AVATAR type
        // and setUpdate(true) is never called.
        for (TNPFeed card : new CardModel().getLocalMyCards()) {
            if (card.getFeedId() != null && card.getFeedId().startsWith(BJFeedUtils.PERSONAL)) {
                bean.setUrl(card.getAvatarId());
                bean.setFeedId(card.getFeedId());
                bean.setCardFeedId(card.getFeedId());
                bean.setUpdate(true);
            }
        }
        SettingRealNamePhotoActivity.startActivityForResult(this, bean, 1);
    }

    private static String levelName(String level) {
        if ("L3".equals(level)) {
            return "L3 高级认证";
        } else if ("L2".equals(level)) {
            return "L2 初级认证";
        } else if ("L1".equals(level)) {
            return "L1 未认证";
        }
        // Any other value, null and "" included, is shown as unauthenticated.
        return "未认证";
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static String mask(String certNo) {
        // IDs shorter than 8 characters are shown in full, and null is shown as "".
        if (certNo == null || certNo.length() < 8) {
            return nonNull(certNo);
        }
        // Keeps the first and last 4 characters with ten asterisks between them, e.g.
        // "123456789012345678" becomes "1234**********5678". The star count does not depend on the
        // length.
        return certNo.substring(0, 4) + "**********" + certNo.substring(certNo.length() - 4);
    }

    @Override
    public void setPresenter(AuthLevelContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void refreshCardIcon(List cardIconsInfoList) {
        StringBuilder sb = new StringBuilder("我的电子卡片：");
        // The raw list must hold EcardIconInfo elements, since any other type throws
        // ClassCastException at the cast; an empty list leaves only the heading.
        for (Object o : cardIconsInfoList) {
            sb.append("\n· ").append(((EcardIconInfo) o).getIconName());
        }
        cardText.setText(sb);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the superclass teardown runs.
        mPresenter.onDestroyPresenter();
        super.onDestroy();
    }
}
