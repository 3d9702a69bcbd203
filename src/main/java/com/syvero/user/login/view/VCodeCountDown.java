/*
 * Drives a 60-second countdown with 1-second ticks on a get-code button: begin disables the button
 * and starts the timer, each tick writes the seconds left, and onFinish enables it again with its
 * original label.
 */
package com.syvero.user.login.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.syvero.toon.R;

/**
 * 获取验证码按钮的 60 秒倒计时，期间不能再次点击
 */
public class VCodeCountDown extends CountDownTimer {

    private final TextView button;

    public VCodeCountDown(TextView button) {
        super(60000, 1000);
        this.button = button;
    }

    public void begin() {
        button.setEnabled(false);
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59600 ms left shows 59.
        button.setText(button.getContext().getString(R.string.login_vcode_countdown, (int) (millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(R.string.login_get_vcode);
    }
}
