/*
 * Phone verification step that reuses the fragment_login_by_code layout, with its login-way and
 * agreement views hidden. initDataFromFront creates the presenter. The get-code button checks the
 * phone, saves it with putMobile and asks the presenter for a code; the presenter then calls
 * showVCodeSent, which shows a toast and starts the countdown. The next button checks the code and
 * calls checkAuthCode with the "authCodeType" extra from the starting intent. onDestroy cancels
 * the timer before it releases the presenter.
 */
package com.syvero.user.login.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.ToastUtil;
import com.syvero.user.login.contract.LoginContract;
import com.syvero.user.login.presenter.LoginBasePresenter;
import com.syvero.user.login.presenter.VerifyCodePresenter;

/**
 * 验证码校验页(找回密码)：给手机号发验证码，校验通过后去设新密码
 */
public class VerifyCodeActivity extends BaseTitleActivity implements LoginContract.VCodeView {

    /**
     * authCodeType："2" 注册，"0" 找回密码
     */
    public static final String TYPE_FORGET_PASSWORD = "0";

    private VerifyCodePresenter mPresenter;
    private EditText etPhone;
    private EditText etVCode;
    private VCodeCountDown countDown;

    @Override
    public void initDataFromFront() {
        setPresenter(LoginBasePresenter.newVersion(VerifyCodePresenter.class, this));
    }

    @Override
    public void setPresenter(Object presenter) {
        // The parameter is an Object and is cast here, so a presenter of any other type throws
        // ClassCastException.
        mPresenter = (VerifyCodePresenter) presenter;
    }

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        return new Header.Builder(this, headerContainer)
                .setTitle(R.string.forget_password_title)
                .setBackButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();
    }

    @Override
    public View onCreateContentView() {
        View view = View.inflate(this, R.layout.fragment_login_by_code, null);
        etPhone = (EditText) view.findViewById(R.id.et_login_phone);
        etVCode = (EditText) view.findViewById(R.id.et_login_vcode);
        // If the "phone" extra is missing, getStringExtra returns null and the field shows empty
        // text.
        etPhone.setText(getIntent().getStringExtra("phone"));
        view.findViewById(R.id.tv_login_way).setVisibility(View.GONE);
        view.findViewById(R.id.tv_agreement_protocol).setVisibility(View.GONE);
        TextView tvGetVCode = (TextView) view.findViewById(R.id.tv_get_vcode);
        // The timer is bound to tvGetVCode here, and the countdown starts only from showVCodeSent.
        countDown = new VCodeCountDown(tvGetVCode);
        tvGetVCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showTextViewPrompt(R.string.login_phone_hint);
                    return;
                }
                // 校验时用已保存的手机号
                SharedPreferencesUtil.getInstance().putMobile(phone);
                // The later checkAuthCode call does not pass this phone, only TELE_CODE, the code
                // and the type, so the value saved just above is the only place the phone is kept.
                mPresenter.getVCode(phone, LoginActivity.TELE_CODE);
            }
        });
        Button next = (Button) view.findViewById(R.id.btn_login);
        next.setText(R.string.login_next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etVCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showTextViewPrompt(R.string.login_vcode_hint);
                    return;
                }
                // authCodeType comes from the caller's intent and is null if the caller did not
                // set it; TYPE_FORGET_PASSWORD is the "0" value.
                mPresenter.checkAuthCode(LoginActivity.TELE_CODE, code, getIntent().getStringExtra("authCodeType"));
            }
        });
        return view;
    }

    @Override
    public void showVCodeSent() {
        ToastUtil.showTextViewPrompt(R.string.login_vcode_sent);
        // The button locks only after the presenter reports that the code was sent, so a failed
        // send leaves it clickable.
        countDown.begin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first so that no tick writes to the button after the screen is
        // gone.
        countDown.cancel();
        mPresenter.onDestroyPresenter();
    }
}
