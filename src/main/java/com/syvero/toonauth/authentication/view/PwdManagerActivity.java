/*
 * Shows a protection switch button and a change-password button, and both delegate to the
 * presenter. The presenter paints the switch through updateSwitchBg: first from updateImage when
 * the activity starts, then again through onResult after any activity result. It gathers input
 * through two dialogs that return DialogPromise. The text dialog resolves to a map with "values"
 * (1 for the right button, 0 for the left) and the entered "text". The notice dialog resolves to 1
 * on confirm and 0 on cancel.
 */
package com.syvero.toonauth.authentication.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syvero.toon.common.dialog.view.CommonDialogView;
import com.syvero.toonauth.R;
import com.syvero.toonauth.authentication.contract.PwdManagerContract;
import com.syvero.toonauth.authentication.presenter.PwdManagerPresenter;
import com.solbeto.router.operators.CPromise;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录密码：登录密码保护开关、修改登录密码
 */
public class PwdManagerActivity extends AuthBaseActivity implements PwdManagerContract.View {

    private PwdManagerContract.Presenter mPresenter;
    private Button switchButton;

    @Override
    public void initDataFromFront() {
        setPresenter(new PwdManagerPresenter(this));
    }

    @Override
    protected String getTitleText() {
        return "登录密码";
    }

    @Override
    protected void addViews() {
        addText("登录密码保护", 16);
        // The label stays blank until the presenter calls updateSwitchBg.
        switchButton = addButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the switch does not toggle it here; the presenter decides the flow and
                // repaints the switch.
                mPresenter.showSwitchStatus();
            }
        });
        addButton("修改登录密码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openChangePassword();
            }
        });
    }

    @Override
    public void initDataForActivity() {
        mPresenter.updateImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request or result code, makes the presenter refresh.
        mPresenter.onResult();
    }

    @Override
    public void setPresenter(PwdManagerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateSwitchBg(boolean isOpen) {
        switchButton.setText(isOpen ? "已开启" : "已关闭");
        // Blue marks the switch as on and grey as off.
        switchButton.setBackgroundColor(Color.parseColor(isOpen ? "#2D7AF5" : "#AAAAAA"));
    }

    @Override
    public void hasRealAuthPassword(boolean has) {
        // 本页没有实名密码入口
    }

    @Override
    public CPromise showTwoButtonHaveEtDialog(Context context, String title, String msg, String hint, String left,
                                              String right) {
        final DialogPromise<Map<String, Object>> promise = new DialogPromise<>();
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        // Masks the typed text as a password.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, Object> result = new HashMap<>();
                // The right label is set as the positive button, so "values" is 1 for right and 0
                // for left. The text is included whichever button is pressed.
                result.put("values", which == DialogInterface.BUTTON_POSITIVE ? 1 : 0);
                result.put("text", editText.getText().toString());
                promise.resolve(result);
            }
        };
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setView(editText)
                .setNegativeButton(left, listener).setPositiveButton(right, listener).show();
        return promise;
    }

    @Override
    public CPromise showTwoButtonNoticeDialog(String msg, String left, String right) {
        final DialogPromise<Integer> promise = new DialogPromise<>();
        CommonDialogView dialog = new CommonDialogView(this, true, msg, R.color.c10, R.color.c25,
                new CommonDialogView.DialogViews_ask() {
                    @Override
                    public void doOk() {
                        promise.resolve(1);
                    }

                    @Override
                    public void doCancel() {
                        // Cancel resolves 0, but dismissing without a button resolves nothing.
                        promise.resolve(0);
                    }

                    @Override
                    public void doDismiss() {
                    }
                });
        // Both labels are replaced after construction, left on cancel and right on confirm.
        dialog.cancel.setText(left);
        dialog.confirm.setText(right);
        dialog.show();
        return promise;
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears down the activity.
        mPresenter.onDestroyPresenter();
        super.onDestroy();
    }
}
