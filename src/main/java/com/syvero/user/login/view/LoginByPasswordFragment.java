/*
 * Password login screen for the phone number and password. onCreate builds the presenter through
 * LoginBasePresenter.newVersion. onCreateContentView inflates the form, fills the phone field from
 * the "phone" argument and wires three clicks: login, the forgot-password link and the switch to
 * message login. A login click checks both fields and, if they pass, shows a loading dialog and
 * sends TELE_CODE, the phone and the password to the presenter. onDestroy releases the presenter,
 * and setForgetPasswordColor is an empty hook that subclasses override.
 */
package com.syvero.user.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseFragment;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;
import com.syvero.toon.common.utils.ToastUtil;
import com.syvero.user.login.presenter.LoginBasePresenter;
import com.syvero.user.login.presenter.LoginByPasswordPresenter;

/**
 * 密码登录
 */
public class LoginByPasswordFragment extends BaseFragment implements IBaseView<LoginByPasswordPresenter> {

    /**
     * Set in onCreate, so it already exists when the click handlers and onDestroy use it.
     */
    protected LoginByPasswordPresenter mPresenter;
    protected EditText etPhone;
    protected EditText etPassword;
    protected TextView tvForgetPassword;
    protected TextView tvMessageLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newVersion takes the presenter class plus this view, and the instance it returns is
        // stored through setPresenter.
        setPresenter(LoginBasePresenter.newVersion(LoginByPasswordPresenter.class, this));
    }

    @Override
    public void setPresenter(LoginByPasswordPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected Header onCreateHeader(RelativeLayout container) {
        return new Header.Builder(getActivity(), container)
                .setTitle(R.string.login_title_password)
                .setBackButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                }).build();
    }

    @Override
    protected View onCreateContentView() {
        View view = View.inflate(getActivity(), R.layout.fragment_login_by_password, null);
        etPhone = (EditText) view.findViewById(R.id.et_login_phone);
        etPassword = (EditText) view.findViewById(R.id.et_login_password);
        tvForgetPassword = (TextView) view.findViewById(R.id.tv_forget_password);
        tvMessageLogin = (TextView) view.findViewById(R.id.tv_message_login);
        // The field is filled only when an argument bundle exists and its "phone" string is
        // non-empty; otherwise it keeps the layout's text.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("phone"))) {
            etPhone.setText(getArguments().getString("phone"));
        }
        // Runs after the four views are found, so an override can already style tvForgetPassword.
        setForgetPasswordColor();
        view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target class comes from getCurrentVersionClass, so a version-specific
                // ForgetPasswordActivity may open; the phone typed so far is passed on, trimmed,
                // as the "phone" extra.
                Intent intent = new Intent(getActivity(),
                        SpecialStartActivitiesUtil.getInstance().getCurrentVersionClass(ForgetPasswordActivity.class));
                intent.putExtra("phone", etPhone.getText().toString().trim());
                startActivity(intent);
            }
        });
        // The host is cast to LoginActivity, so this click throws ClassCastException if the
        // fragment sits in any other activity.
        tvMessageLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginActivity) getActivity()).showLoginWay(true);
            }
        });
        return view;
    }

    /**
     * 链接颜色，版本子类按需覆盖
     */
    protected void setForgetPasswordColor() {
    }

    /**
     * The phone is trimmed but the password is not, so spaces typed in a password are kept. Each
     * empty field shows its own hint and stops; for example a phone of "   " trims to "" and shows
     * login_phone_hint without reaching the presenter.
     */
    private void login() {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showTextViewPrompt(R.string.login_phone_hint);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showTextViewPrompt(R.string.login_password_hint);
            return;
        }
        // The loading dialog appears only once both fields pass the checks.
        showLoadingDialog(true);
        mPresenter.loginWithPassword(LoginActivity.TELE_CODE, phone, password);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the presenter is released last.
        mPresenter.onDestroyPresenter();
    }
}
