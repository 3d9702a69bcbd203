package com.syvero.user.login.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;

/**
 * 找回密码：选择找回方式。手机找回进入验证码页，校验通过即登录
 */
public class ForgetPasswordActivity extends BaseTitleActivity {

    protected ImageView imgPhone;
    protected ImageView imgEmail;
    protected ImageView imgQuestion;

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
        setImageView();
        view.findViewById(R.id.rl_forget_password_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForgetPasswordActivity.this, VerifyCodeActivity.class);
                intent.putExtra("phone", getIntent().getStringExtra("phone"));
                intent.putExtra("authCodeType", VerifyCodeActivity.TYPE_FORGET_PASSWORD);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * 各找回方式的图标，版本子类按需覆盖
     */
    protected void setImageView() {
    }
}
