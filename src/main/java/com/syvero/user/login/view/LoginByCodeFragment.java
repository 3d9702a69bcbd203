/*
 * Code login screen where the phone field, optionally prefilled from the phone argument, feeds two
 * actions. Get code checks only that the phone is non-empty and then calls the presenter's
 * getVCode; on success the presenter calls showVCodeSent. Login checks the phone, then the code,
 * and calls the presenter's login, which logs in or registers based on the last code reply. The
 * presenter is built per version in onCreate and is released in onDestroy together with the
 * countdown.
 */
package com.syvero.user.login.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseFragment;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.ToastUtil;
import com.syvero.user.login.contract.LoginContract;
import com.syvero.user.login.presenter.LoginBasePresenter;
import com.syvero.user.login.presenter.LoginByCodePresenter;

/**
 * 验证码登录，未注册的手机号登录即注册
 */
public class LoginByCodeFragment extends BaseFragment implements LoginContract.VCodeView {

    protected LoginByCodePresenter mPresenter;
    protected EditText etPhone;
    protected EditText etVCode;
    protected TextView tvGetVCode;
    protected TextView tvAgreementProtocol;
    protected TextView tvLoginWay;
    private VCodeCountDown countDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newVersion passes this fragment as the view; LoginBasePresenter.getVCode casts that view
        // to LoginContract.VCodeView, which this class implements.
        setPresenter(LoginBasePresenter.newVersion(LoginByCodePresenter.class, this));
    }

    @Override
    public void setPresenter(Object presenter) {
        mPresenter = (LoginByCodePresenter) presenter;
    }

    @Override
    protected Header onCreateHeader(RelativeLayout container) {
        return new Header.Builder(getActivity(), container)
                .setTitle(R.string.login_title_code)
                .setBackButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                }).build();
    }

    @Override
    protected View onCreateContentView() {
        View view = View.inflate(getActivity(), R.layout.fragment_login_by_code, null);
        etPhone = (EditText) view.findViewById(R.id.et_login_phone);
        etVCode = (EditText) view.findViewById(R.id.et_login_vcode);
        tvGetVCode = (TextView) view.findViewById(R.id.tv_get_vcode);
        tvAgreementProtocol = (TextView) view.findViewById(R.id.tv_agreement_protocol);
        tvLoginWay = (TextView) view.findViewById(R.id.tv_login_way);
        // Prefills only when the argument exists and is non-empty, so the field keeps its own
        // default otherwise.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("phone"))) {
            etPhone.setText(getArguments().getString("phone"));
        }
        // The countdown drives tvGetVCode and exists before any click can start it.
        countDown = new VCodeCountDown(tvGetVCode);
        setLoginWayColor();
        tvGetVCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim runs before the empty check, so a phone of only spaces counts as empty.
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showTextViewPrompt(R.string.login_phone_hint);
                    return;
                }
                mPresenter.getVCode(phone, LoginActivity.TELE_CODE);
            }
        });
        view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString().trim();
                String code = etVCode.getText().toString().trim();
                // The phone is checked before the code, so with both fields empty only the phone
                // prompt shows.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showTextViewPrompt(R.string.login_phone_hint);
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.showTextViewPrompt(R.string.login_vcode_hint);
                } else {
                    mPresenter.login(phone, code, LoginActivity.TELE_CODE);
                }
            }
        });
        tvAgreementProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openAgreement();
            }
        });
        // Switches the host back to password login; the cast requires the host to be
        // LoginActivity.
        tvLoginWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginActivity) getActivity()).showLoginWay(false);
            }
        });
        return view;
    }

    /**
     * 协议文字和切换登录方式链接的样式，版本子类按需覆盖
     */
    protected void setLoginWayColor() {
    }

    @Override
    public void showVCodeSent() {
        ToastUtil.showTextViewPrompt(R.string.login_vcode_sent);
        // Starts only after a successful send; a failed request goes to showError and leaves the
        // get-code text as it was.
        countDown.begin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before the content view was made.
        if (countDown != null) {
            countDown.cancel();
        }
        // Cancels pending requests so no callback reaches this fragment after it is gone.
        mPresenter.onDestroyPresenter();
    }
}
