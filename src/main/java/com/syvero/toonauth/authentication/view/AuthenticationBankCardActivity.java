/*
 * Collects the card holder's name, ID number, card number and bank-registered mobile into a
 * CheckBankInfoInput and hands it to the presenter's onNext, together with the mobile and the
 * isChange flag. The presenter answers through the two dialog methods below. When the ID number is
 * already used by another account, confirming the two-button dialog raises isChange to 1 and
 * resubmits the same form. The presenter is released in onDestroy.
 */
package com.syvero.toonauth.authentication.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syvero.toon.common.dialog.view.CommonDialogView;
import com.syvero.toonauth.R;
import com.syvero.toonauth.authentication.bean.CheckBankInfoInput;
import com.syvero.toonauth.authentication.contract.AuthenticationBankCardContract;
import com.syvero.toonauth.authentication.presenter.AuthenticationBankCardPresenter;

/**
 * 银行卡认证：填写本人银行卡信息，校验通过后验证银行预留手机号
 */
public class AuthenticationBankCardActivity extends AuthBaseActivity implements AuthenticationBankCardContract.View {

    private AuthenticationBankCardContract.Presenter mPresenter;
    private EditText nameEdit;
    private EditText certNoEdit;
    private EditText cardNoEdit;
    private EditText mobileEdit;
    /**
     * Held as an int but sent to the presenter as a string. It is 0 unless the launcher passes
     * another value or the conflict dialog sets it to 1.
     */
    private int isChange;

    public static void startActivity(Activity activity, int isChange) {
        Intent intent = new Intent(activity, AuthenticationBankCardActivity.class);
        intent.putExtra("is_change", isChange);
        activity.startActivity(intent);
    }

    @Override
    public void initDataFromFront() {
        // Defaults to 0 when the extra is absent. The presenter is created here, so it exists
        // before any button can call submit.
        isChange = getIntent().getIntExtra("is_change", 0);
        setPresenter(new AuthenticationBankCardPresenter(this));
    }

    @Override
    protected String getTitleText() {
        return "银行卡认证";
    }

    @Override
    protected void addViews() {
        addText("请绑定本人的银行卡", 14);
        nameEdit = addEdit("持卡人姓名", false);
        certNoEdit = addEdit("身份证号", false);
        cardNoEdit = addEdit("银行卡号", true);
        mobileEdit = addEdit("银行预留手机号", true);
        addButton("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Every field is trimmed, so a field holding only spaces counts as empty. All four fields must
     * be filled before anything reaches the presenter.
     */
    private void submit() {
        CheckBankInfoInput input = new CheckBankInfoInput();
        input.setCertName(nameEdit.getText().toString().trim());
        input.setCertNo(certNoEdit.getText().toString().trim());
        input.setCardNo(cardNoEdit.getText().toString().trim());
        input.setBankMobile(mobileEdit.getText().toString().trim());
        // The same flag is written into the input and also passed as the third argument of onNext.
        // Both carry the same value at the moment of the call.
        input.setIsChange(String.valueOf(isChange));
        if (TextUtils.isEmpty(input.getCertName()) || TextUtils.isEmpty(input.getCertNo())
                || TextUtils.isEmpty(input.getCardNo()) || TextUtils.isEmpty(input.getBankMobile())) {
            showToast("请完整填写银行卡信息");
            return;
        }
        mPresenter.onNext(input, input.getBankMobile(), String.valueOf(isChange));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with a true "isTokenEffect" extra prompts the user to resubmit. Any
        // other result, or a null data intent, is ignored.
        if (requestCode == 0 && data != null && data.getBooleanExtra("isTokenEffect", false)) {
            showToast("认证信息已失效，请重新提交");
        }
    }

    @Override
    public void setPresenter(AuthenticationBankCardContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showOneButtonNoticeDialog(String msg, String btnText, final AuthErrorDialog.OnDialogClickListener listener) {
        // Cancel and dismiss do nothing here. Only confirm reaches the presenter's listener, and a
        // null listener is tolerated.
        CommonDialogView dialog = new CommonDialogView(this, false, msg, R.color.c25, R.color.c25,
                new CommonDialogView.DialogViews_ask() {
                    @Override
                    public void doOk() {
                        if (listener != null) {
                            listener.doOk();
                        }
                    }

                    @Override
                    public void doCancel() {
                    }

                    @Override
                    public void doDismiss() {
                    }
                });
        // The confirm label is replaced after the dialog is built, so it shows btnText instead of
        // the dialog's default.
        dialog.confirm.setText(btnText);
        dialog.show();
    }

    @Override
    public void showTwoButtonNoticeDialog(String type) {
        // 身份证已被其他账号初级认证
        CommonDialogView dialog = new CommonDialogView(this, true, "该身份证号已被其他账号认证，是否继续用本账号认证？",
                R.color.c10, R.color.c25, new CommonDialogView.DialogViews_ask() {
                    @Override
                    public void doOk() {
                        isChange = 1;
                        submit();
                    }

                    @Override
                    public void doCancel() {
                    }

                    @Override
                    public void doDismiss() {
                    }
                });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears down the activity.
        mPresenter.onDestroyPresenter();
        super.onDestroy();
    }
}
