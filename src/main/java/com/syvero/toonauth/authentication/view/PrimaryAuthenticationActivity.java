/*
 * Collects the name and ID number and sends them, with the stored user id, the face-check flag and
 * isChange, to the presenter's checkCard. checkCardFail shows an inline red error. The two prompt
 * methods show a notice when the ID is already used by another account. checkCardSucc either goes
 * on to face check with autoId, validateId and verifyToken or opens the success screen, and in
 * both cases closes this one.
 */
package com.syvero.toonauth.authentication.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvero.toon.common.dialog.view.CommonDialogView;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toonauth.R;
import com.syvero.toonauth.authentication.contract.PrimaryAuthenticationContract;
import com.syvero.toonauth.authentication.presenter.PrimaryAuthenticationPresenter;

/**
 * 身份证认证：填写姓名和身份证号，需要人脸识别时校验后进入人脸识别
 */
public class PrimaryAuthenticationActivity extends AuthBaseActivity implements PrimaryAuthenticationContract.View {

    private static final String IS_CHECK_FACE = "is_check_face";
    private static final String IS_CHANGE = "is_change";

    private PrimaryAuthenticationContract.Presenter mPresenter;
    private EditText nameEdit;
    private EditText certNoEdit;
    private TextView errorText;
    /**
     * Chooses the title, the button label and, through the presenter, the next screen.
     */
    private boolean isCheckFace;
    private int isChange;

    public static void startActivity(Activity activity, boolean isCheckFace, int isChange) {
        Intent intent = new Intent(activity, PrimaryAuthenticationActivity.class);
        intent.putExtra(IS_CHECK_FACE, isCheckFace);
        intent.putExtra(IS_CHANGE, isChange);
        activity.startActivity(intent);
    }

    @Override
    public void initDataFromFront() {
        isCheckFace = getIntent().getBooleanExtra(IS_CHECK_FACE, false);
        isChange = getIntent().getIntExtra(IS_CHANGE, 0);
        setPresenter(new PrimaryAuthenticationPresenter(this));
    }

    @Override
    protected String getTitleText() {
        return isCheckFace ? "人脸识别认证" : "身份证认证";
    }

    @Override
    protected void addViews() {
        addText("请填写本人真实信息", 14);
        nameEdit = addEdit("姓名", false);
        certNoEdit = addEdit("身份证号", false);
        // An empty text view serves as the inline error slot. 0xFFE5483F is an opaque ARGB red.
        errorText = addText("", 13);
        errorText.setTextColor(0xFFE5483F);
        addButton(isCheckFace ? "下一步" : "提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        String certNo = certNoEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(certNo)) {
            // Missing fields are reported through showErrorMsg, not the inline error slot.
            showErrorMsg("请填写姓名和身份证号");
            return;
        }
        // Clears any previous inline error before a new check starts.
        errorText.setText("");
        mPresenter.checkCard(certNo, SharedPreferencesUtil.getInstance().getUserId(), name, isCheckFace, isChange);
    }

    @Override
    public void setPresenter(PrimaryAuthenticationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void checkCardFail(String msg, int type) {
        // An empty message from the presenter falls back to a default mismatch text.
        errorText.setText(TextUtils.isEmpty(msg) ? "身份信息不匹配，请填写您的真实信息" : msg);
    }

    @Override
    public void promptIdCardPrimaryAuthed(String certNo, String mobile, String toonNo) {
        // Only a fixed message is shown; the certNo, mobile and toonNo arguments are not
        // displayed.
        showNotice("该身份证号已被其他账号认证");
    }

    @Override
    public void promptIdCardHighAuthed(String certNo, String mobile, String toonNo, String certName) {
        showNotice("该身份证号已被其他账号高级认证");
    }

    private void showNotice(String msg) {
        // With a null callback, the notice has no button action, and its confirm label comes from
        // a string resource.
        CommonDialogView dialog = new CommonDialogView(this, false, msg, R.color.c25, R.color.c25, null);
        dialog.confirm.setText(R.string.auth_i_know);
        dialog.show();
    }

    @Override
    public void checkCardSucc(String cardFlag, String passwordFlag, String certName, String toonNo, boolean isCheckFace,
                              String autoId, String validateId, String certNo, int isChange, String toonCard,
                              String verifyToken) {
        // Branches on the isCheckFace value the presenter passes back, not on the field.
        if (isCheckFace) {
            FaceCheckActivity.startActivity(this, autoId, validateId, verifyToken);
        } else {
            AuthSuccessActivity.startActivity(this, cardFlag, passwordFlag, certName, toonNo, isChange, toonCard);
        }
        finish();
    }

    @Override
    public void checkCardFaceSucc(String verifyToken, int isChange) {
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroyPresenter();
        super.onDestroy();
    }
}
