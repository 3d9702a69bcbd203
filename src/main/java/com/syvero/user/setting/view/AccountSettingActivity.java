/*
 * Account settings screen that shows the bound phone and email. It inflates the layout, opens
 * PwdManagerActivity from the login password row, and creates the presenter by reflection with a
 * base-class fallback. initDataForActivity has the presenter push the phone and email into the two
 * text views through showPhone and showEmail.
 */
package com.syvero.user.setting.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;
import com.syvero.toonauth.authentication.view.PwdManagerActivity;
import com.syvero.user.setting.contract.AccountSettingContract;
import com.syvero.user.setting.presenter.AccountSettingPresenter;

/**
 * 账号设置：绑定的手机号与邮箱
 */
public class AccountSettingActivity extends BaseTitleActivity implements AccountSettingContract.View {

    private AccountSettingPresenter mPresenter;
    private TextView mPhone;
    private TextView mEmail;

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        return new Header.Builder(this, headerContainer).setTitle(R.string.account_setting)
                .setBackButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();
    }

    @Override
    public View onCreateContentView() {
        View view = View.inflate(this, R.layout.activity_account_setting, null);
        mPhone = (TextView) view.findViewById(R.id.tv_account_phone);
        mEmail = (TextView) view.findViewById(R.id.tv_account_email);
        // 登录密码与登录密码保护开关
        view.findViewById(R.id.ll_account_login_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountSettingActivity.this, PwdManagerActivity.class));
            }
        });
        try {
            // The version-specific class needs a public constructor that takes IBaseView; any
            // exception, including a failed cast, falls back to the base AccountSettingPresenter.
            setPresenter((AccountSettingPresenter) SpecialStartActivitiesUtil.getInstance()
                    .getCurrentVersionClass(AccountSettingPresenter.class)
                    .getConstructor(IBaseView.class).newInstance(this));
        } catch (Exception e) {
            setPresenter(new AccountSettingPresenter(this));
        }
        return view;
    }

    @Override
    public void initDataForActivity() {
        mPresenter.initData();
    }

    @Override
    public void showPhone(String phone) {
        // The phone is shown as given, so a null saved mobile leaves the field empty.
        mPhone.setText(phone);
    }

    @Override
    public void showEmail(String email) {
        // A null or empty email shows the account_email_none text instead; for example, "" becomes
        // that placeholder.
        mEmail.setText(TextUtils.isEmpty(email) ? getString(R.string.account_email_none) : email);
    }

    @Override
    public void setPresenter(AccountSettingPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        // The presenter drops its view before the activity itself is torn down.
        mPresenter.onDestroyPresenter();
        super.onDestroy();
    }
}
