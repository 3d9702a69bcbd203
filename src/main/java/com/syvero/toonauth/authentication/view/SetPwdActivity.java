/*
 * Collects a six-digit real-name password twice, checks it on the device, and hands it to the
 * presenter together with the account number and token from the launching intent. The presenter
 * calls back savePasswordSucc when saving succeeds. mPresenter is assigned only through
 * setPresenter, which initDataFromFront calls. Both the confirm button and onDestroy dereference
 * it.
 */
package com.syvero.toonauth.authentication.view;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.syvero.toonauth.authentication.contract.SetPwdContract;
import com.syvero.toonauth.authentication.mutual.AuthenticationAssist;
import com.syvero.toonauth.authentication.presenter.SetPwdPresenter;

/**
 * 设置实名密码(6 位数字)，需要验证后得到的 pwdToken
 */
public class SetPwdActivity extends AuthBaseActivity implements SetPwdContract.View {

    private SetPwdContract.Presenter mPresenter;
    private EditText pwdEdit;
    private EditText confirmEdit;

    /**
     * Both extras are read back from the intent at click time. A null argument reaches the
     * presenter as null.
     */
    public static void startActivity(Activity activity, String toonNo, String pwdToken) {
        Intent intent = new Intent(activity, SetPwdActivity.class);
        intent.putExtra(AuthenticationAssist.TOON_ID, toonNo);
        intent.putExtra(AuthenticationAssist.PWD_TOKEN, pwdToken);
        activity.startActivity(intent);
    }

    @Override
    public void initDataFromFront() {
        setPresenter(new SetPwdPresenter(this));
    }

    @Override
    protected String getTitleText() {
        return "设置实名密码";
    }

    @Override
    protected void addViews() {
        pwdEdit = addEdit("请输入6位数字密码", true);
        confirmEdit = addEdit("请再次输入密码", true);
        // A numeric password type shows a digit keypad and masks the text. It does not cap the
        // length, so length is checked on click.
        pwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        confirmEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        addButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = pwdEdit.getText().toString();
                // The match covers the whole string. "123456" passes, while "12345", "1234567" and
                // "12a456" all fail. Java's \d matches only ASCII 0-9 by default.
                if (!pwd.matches("\\d{6}")) {
                    showErrorMsg("请输入6位数字密码");
                } else if (!pwd.equals(confirmEdit.getText().toString())) {
                    showErrorMsg("两次输入的密码不一致");
                } else {
                    mPresenter.checkLockAndSavePassword(pwd, getIntent().getStringExtra(AuthenticationAssist.TOON_ID),
                            getIntent().getStringExtra(AuthenticationAssist.PWD_TOKEN));
                }
            }
        });
    }

    @Override
    public void setPresenter(SetPwdContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void savePasswordSucc() {
        showToast("实名密码设置成功");
        // Closes the screen right after the toast, so the user returns to the screen that launched
        // it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the base teardown.
        mPresenter.onDestroyPresenter();
        super.onDestroy();
    }
}
