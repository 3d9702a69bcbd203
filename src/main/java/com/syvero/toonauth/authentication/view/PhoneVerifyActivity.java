/*
 * Works in one of two modes set by the "type" extra. In bank mode, the code goes to the
 * bank-registered mobile through bankToken, and the code plus isChange are submitted as bank info.
 * In account mode, the code goes to toonNo and is validated, and the resulting password token is
 * returned to the caller as the activity result. The get-code button is disabled on tap, and only
 * the presenter re-enables it through updateGetCodeButton.
 */
package com.syvero.toonauth.authentication.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syvero.toon.common.dialog.view.CommonDialogView;
import com.syvero.toonauth.R;
import com.syvero.toonauth.authentication.contract.PhoneVerifyContract;
import com.syvero.toonauth.authentication.mutual.AuthenticationAssist;
import com.syvero.toonauth.authentication.presenter.PhoneVerifyAuthenticationPresenter;
import com.solbeto.router.operators.CPromise;

/**
 * 验证银行预留手机号：获取短信验证码后提交银行卡认证
 */
public class PhoneVerifyActivity extends AuthBaseActivity implements PhoneVerifyContract.View {

    private PhoneVerifyContract.Presenter mPresenter;
    private EditText codeEdit;
    private Button getCodeButton;
    /**
     * bankToken, bankMobile and isChange are used only in bank mode. toonNo is used only in
     * account mode.
     */
    private String bankToken;
    private String bankMobile;
    private int isChange;
    private String type;
    private String toonNo;

    @Override
    public void initDataFromFront() {
        bankToken = getIntent().getStringExtra("bank_token");
        bankMobile = getIntent().getStringExtra("bank_mobile");
        // Defaults to 0 when the extra is absent.
        isChange = getIntent().getIntExtra("is_change", 0);
        type = getIntent().getStringExtra("type");
        toonNo = getIntent().getStringExtra("auth_toon_number");
        setPresenter(new PhoneVerifyAuthenticationPresenter(this));
    }

    @Override
    protected String getTitleText() {
        return "验证手机号";
    }

    @Override
    protected void addViews() {
        // A null mobile is shown as an empty string rather than "null".
        addText(isBank() ? "验证码将发送至银行预留手机号 " + (bankMobile == null ? "" : bankMobile) : "验证码将发送至账号绑定的手机号", 14);
        codeEdit = addEdit("短信验证码", true);
        getCodeButton = addButton("获取验证码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request to stop repeated sends while one is in flight.
                getCodeButton.setEnabled(false);
                if (isBank()) {
                    mPresenter.sendSmsToBankCode(bankToken);
                } else {
                    mPresenter.sendSmsCode(toonNo);
                }
            }
        });
        addButton("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEdit.getText().toString().trim();
                // The code is trimmed first, so an empty or whitespace-only code stops here with
                // an error.
                if (TextUtils.isEmpty(code)) {
                    showErrorMsg("请输入验证码");
                    return;
                }
                if (isBank()) {
                    mPresenter.submitBankInfo(code, bankToken, isChange);
                } else {
                    mPresenter.validSmsCode(code, toonNo);
                }
            }
        });
    }

    /**
     * type "0" 验证银行预留手机号，其他为验证账号手机号(设置实名密码前)
     */
    private boolean isBank() {
        // A null type also counts as bank mode, so a caller that omits the extra gets bank
        // verification. CheckOldPwdActivity passes "1" to select account mode.
        return type == null || "0".equals(type);
    }

    @Override
    public void validSmsCodeSucc(String pwdToken) {
        // CheckOldPwdActivity reads PWD_TOKEN from this result to continue to SetPwdActivity.
        Intent intent = new Intent();
        intent.putExtra(AuthenticationAssist.PWD_TOKEN, pwdToken);
        intent.putExtra(AuthenticationAssist.TOON_ID, toonNo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setPresenter(PhoneVerifyContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public CPromise showOneButtonNoticeDialog(Context context, String title, String msg, String btnText) {
        // The promise resolves to 1 only on confirm. Cancel and dismiss never resolve it, so a
        // presenter waiting on this promise receives nothing in those cases.
        final DialogPromise<Integer> promise = new DialogPromise<>();
        CommonDialogView dialog = new CommonDialogView(context, false, title, msg, R.color.c25, R.color.c25,
                new CommonDialogView.DialogViews_ask() {
                    @Override
                    public void doOk() {
                        promise.resolve(1);
                    }

                    @Override
                    public void doCancel() {
                    }

                    @Override
                    public void doDismiss() {
                    }
                });
        dialog.confirm.setText(btnText);
        dialog.show();
        return promise;
    }

    @Override
    public void updateGetCodeButton(String text, boolean enabled, int colorRes) {
        getCodeButton.setText(text);
        getCodeButton.setEnabled(enabled);
        // colorRes is a colour resource id, resolved here into the actual colour.
        getCodeButton.setBackgroundColor(getResources().getColor(colorRes));
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroyPresenter();
        super.onDestroy();
    }
}
