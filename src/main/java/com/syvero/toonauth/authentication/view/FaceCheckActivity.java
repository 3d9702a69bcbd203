/*
 * On entry it shows loading and asks the presenter for the SDK list. The presenter replies through
 * one of the invokeCheckFaceSdk methods, which set livingCheck. The start button runs the liveness
 * check; on success the photo, the intent's ids and token, and the SDK code go to faceCheck. The
 * presenter then calls compareSucc, which opens the success screen, or compareFail, which updates
 * the tip.
 */
package com.syvero.toonauth.authentication.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvero.toonauth.authentication.contract.FaceCheckWithPersonInfoContract;
import com.syvero.toonauth.authentication.facecheck.AbstractLivingCheck;
import com.syvero.toonauth.authentication.facecheck.CheckFaceFactor;
import com.syvero.toonauth.authentication.presenter.FaceCheckWithPersonInfoPresenter;

/**
 * 人脸识别：活体采集后与身份信息比对
 */
public class FaceCheckActivity extends AuthBaseActivity implements FaceCheckWithPersonInfoContract.View {

    private FaceCheckWithPersonInfoContract.Presenter mPresenter;
    /**
     * Stays null until the presenter chooses an SDK, so taps before then are ignored.
     */
    private AbstractLivingCheck livingCheck;
    private TextView tipText;
    private String autoId;
    private String validateId;
    /**
     * These three values come from PrimaryAuthenticationActivity's successful card check and are
     * passed unchanged to faceCheck.
     */
    private String verifyToken;

    public static void startActivity(Activity activity, String autoId, String validateId, String verifyToken) {
        Intent intent = new Intent(activity, FaceCheckActivity.class);
        intent.putExtra("autoId", autoId);
        intent.putExtra("validateId", validateId);
        intent.putExtra("verifyToken", verifyToken);
        activity.startActivity(intent);
    }

    @Override
    public void initDataFromFront() {
        autoId = getIntent().getStringExtra("autoId");
        validateId = getIntent().getStringExtra("validateId");
        verifyToken = getIntent().getStringExtra("verifyToken");
        setPresenter(new FaceCheckWithPersonInfoPresenter(this));
    }

    @Override
    protected String getTitleText() {
        return "人脸识别";
    }

    @Override
    protected void addViews() {
        tipText = addText("请正对屏幕，保持光线充足", 15);
        addButton("开始识别", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCheck();
            }
        });
    }

    @Override
    public void initDataForActivity() {
        showLoadingDialog(true);
        mPresenter.getSdkList();
    }

    private void startCheck() {
        if (livingCheck == null) {
            return;
        }
        livingCheck.startCheck(this, new AbstractLivingCheck.LivingCheckCallback() {
            @Override
            public void onSuccess(String photoBase64) {
                showLoadingDialog(false);
                // The photo is passed as a Base64 string together with the code of the SDK that
                // took it.
                mPresenter.faceCheck(photoBase64, autoId, validateId, verifyToken, livingCheck.getSdkCode());
            }

            @Override
            public void onFail(String msg) {
                showErrorMsg(msg);
            }
        });
    }

    @Override
    public void setPresenter(FaceCheckWithPersonInfoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void compareFail(int type, String msg) {
        // Shows the same fixed prompt whatever type and msg are passed, leaving the user on this
        // screen to retry.
        tipText.setText("人脸比对不一致，请本人重新识别");
    }

    @Override
    public void compareSucc(String passwordFlag, String userName, String toonNo, String toonCard, String cardFlag) {
        // This flow always passes isChange as 0 to the success screen.
        AuthSuccessActivity.startActivity(this, cardFlag, passwordFlag, userName, toonNo, 0, toonCard);
        finish();
    }

    @Override
    public void invokeCheckFaceSdkWithRandom() {
        // This branch always uses the CloudWalk implementation from the factory.
        livingCheck = CheckFaceFactor.createLivingCheck(CheckFaceFactor.CODE_CLOUDWALK);
    }

    @Override
    public void invokeCheckFaceSdkWithLivingCheck(AbstractLivingCheck livingCheck) {
        this.livingCheck = livingCheck;
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroyPresenter();
        super.onDestroy();
    }
}
