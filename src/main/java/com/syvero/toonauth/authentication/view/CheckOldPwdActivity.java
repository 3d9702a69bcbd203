/*
 * Offers two routes to a password token. Typing the old password calls the presenter's
 * validPassword, which reports back through validPasswordSucc. Tapping "forgot" opens
 * PhoneVerifyActivity in account mode for a result, and the token it returns goes into the same
 * validPasswordSucc. Either route opens SetPwdActivity with the toon number and token, then closes
 * this screen.
 */
package com.syvero.toonauth.authentication.view;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.syvero.toonauth.authentication.contract.CheckOldPwdContract;
import com.syvero.toonauth.authentication.mutual.AuthenticationAssist;
import com.syvero.toonauth.authentication.presenter.CheckOldPwdPresenter;

/**
 * 修改实名密码：先验证原密码，忘记时验证手机号，通过后设置新密码
 */
public class CheckOldPwdActivity extends AuthBaseActivity implements CheckOldPwdContract.View {

    private static final int REQUEST_SMS = 1;
    private CheckOldPwdContract.Presenter mPresenter;
    private EditText pwdEdit;
    /**
     * Read from the intent and passed on unchanged to the presenter, the SMS screen and
     * SetPwdActivity. It is null if the launcher omitted the extra.
     */
    private String toonNo;

    public static void startActivity(Activity activity, String toonNo) {
        Intent intent = new Intent(activity, CheckOldPwdActivity.class);
        intent.putExtra(AuthenticationAssist.TOON_ID, toonNo);
        activity.startActivity(intent);
    }

    @Override
    public void initDataFromFront() {
        toonNo = getIntent().getStringExtra(AuthenticationAssist.TOON_ID);
        setPresenter(new CheckOldPwdPresenter(this));
    }

    @Override
    protected String getTitleText() {
        return "修改实名密码";
    }

    @Override
    protected void addViews() {
        pwdEdit = addEdit("请输入原实名密码", true);
        // Uses a numeric keypad with masked digits.
        pwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        addButton("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent untrimmed, unlike the other forms in this package.
                mPresenter.validPassword(pwdEdit.getText().toString(), toonNo);
            }
        });
        addButton("忘记密码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckOldPwdActivity.this, PhoneVerifyActivity.class);
                intent.putExtra("auth_toon_number", toonNo);
                // With "1", PhoneVerifyActivity is not in bank mode, so it sends and checks the
                // code for toonNo and returns PWD_TOKEN.
                intent.putExtra("type", "1");
                startActivityForResult(intent, REQUEST_SMS);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data moves on. The token is whatever PhoneVerifyActivity
        // put under PWD_TOKEN.
        if (requestCode == REQUEST_SMS && resultCode == RESULT_OK && data != null) {
            validPasswordSucc(data.getStringExtra(AuthenticationAssist.PWD_TOKEN));
        }
    }

    @Override
    public void setPresenter(CheckOldPwdContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void validPasswordSucc(String pwdToken) {
        SetPwdActivity.startActivity(this, toonNo, pwdToken);
        // Finishing here means pressing Back on the new-password screen does not return to this
        // check.
        finish();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroyPresenter();
        super.onDestroy();
    }
}
