/*
 * Has two modes chosen by the launch intent. Without a token extra it shows the phone recovery
 * row, which opens VerifyCodeActivity with the phone and the forget-password type. With a token it
 * hides that row and shows the new-password form; VerifyCodePresenter opens it this way after a
 * passed check. The form hands the password, phone and token to
 * ForgetPasswordPresenter.setPassword, whose success logs the user in. The presenter is built per
 * version in initDataFromFront and released in onDestroy.
 */
package com.syvero.user.login.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.ToastUtil;
import com.syvero.user.login.presenter.ForgetPasswordPresenter;
import com.syvero.user.login.presenter.LoginBasePresenter;

/**
 * 找回密码：选择找回方式。手机找回进入验证码页，校验通过后(带 token 回到本页)设新密码，设置成功即登录
 */
public class ForgetPasswordActivity extends BaseTitleActivity implements IBaseView<ForgetPasswordPresenter> {

    private ForgetPasswordPresenter mPresenter;

    protected ImageView imgPhone;
    protected ImageView imgEmail;
    protected ImageView imgQuestion;

    @Override
    public void initDataFromFront() {
        // newVersion may return a version subclass of ForgetPasswordPresenter.
        setPresenter(LoginBasePresenter.newVersion(ForgetPasswordPresenter.class, this));
    }

    @Override
    public void setPresenter(ForgetPasswordPresenter presenter) {
        mPresenter = presenter;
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
        View view = View.inflate(this, R.layout.activity_forget_password, null);
        imgPhone = (ImageView) view.findViewById(R.id.img_forget_password_phone);
        imgEmail = (ImageView) view.findViewById(R.id.img_forget_password_email);
        imgQuestion = (ImageView) view.findViewById(R.id.img_forget_password_question);
        // Called after the three icons are found, so an override can set their images.
        setImageView();
        view.findViewById(R.id.rl_forget_password_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForgetPasswordActivity.this, VerifyCodeActivity.class);
                // Passes on whatever phone this screen was opened with, which may be null.
                intent.putExtra("phone", getIntent().getStringExtra("phone"));
                intent.putExtra("authCodeType", VerifyCodeActivity.TYPE_FORGET_PASSWORD);
                startActivity(intent);
            }
        });
        // Only the presence of a token extra switches to the form; its value is not checked here.
        if (getIntent().hasExtra("token")) {
            showSetPassword(view);
        }
        return view;
    }

    /**
     * 新密码输入框和确定按钮，空密码不提交
     */
    private void showSetPassword(View view) {
        // Hiding the recovery row keeps the code page from being opened again from the form.
        view.findViewById(R.id.rl_forget_password_phone).setVisibility(View.GONE);
        view.findViewById(R.id.ll_set_password).setVisibility(View.VISIBLE);
        final EditText etPassword = (EditText) view.findViewById(R.id.et_new_password);
        view.findViewById(R.id.btn_set_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = etPassword.getText().toString();
                // Empty input never reaches the presenter.
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showTextViewPrompt(R.string.login_password_hint);
                    return;
                }
                // The country code is fixed to LoginActivity.TELE_CODE, and the raw password is
                // hashed later by the presenter.
                mPresenter.setPassword(LoginActivity.TELE_CODE, getIntent().getStringExtra("phone"), password,
                        getIntent().getStringExtra("token"));
            }
        });
    }

    /**
     * 各找回方式的图标，版本子类按需覆盖
     */
    protected void setImageView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request and clears the view held by the presenter.
        mPresenter.onDestroyPresenter();
    }
}
