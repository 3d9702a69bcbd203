/*
 * Host screen that shows one login fragment at a time in fl_login_container, starting with
 * password login, and swaps it when a fragment calls showLoginWay. The fragment class is the
 * current version's, looked up through SpecialStartActivitiesUtil. Every swap receives the phone
 * extra as its phone argument.
 */
package com.syvero.user.login.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseActivity;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;
import com.syvero.toon.common.utils.ToastUtil;

/**
 * 登录页：密码登录和验证码登录两个 Fragment 切换显示。
 * 参数 prompt 打开时提示的文字，phone 预填的手机号
 */
public class LoginActivity extends BaseActivity {

    /**
     * 国家码，登录页只用中国大陆
     */
    public static final String TELE_CODE = "0086";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The prompt is shown on each onCreate, including a recreation, as long as the extra is
        // there.
        String prompt = getIntent().getStringExtra("prompt");
        if (!TextUtils.isEmpty(prompt)) {
            ToastUtil.showTextViewPrompt(prompt);
        }
        // Runs only on first creation; after a recreation the fragment manager restores the
        // fragment that was shown, and adding one here would replace it with password login.
        if (savedInstanceState == null) {
            showLoginWay(false);
        }
    }

    /**
     * @param byCode true 验证码登录，false 密码登录
     */
    public void showLoginWay(boolean byCode) {
        Fragment fragment = (Fragment) SpecialStartActivitiesUtil.getInstance().getCurrentVersionObj(
                byCode ? LoginByCodeFragment.class : LoginByPasswordFragment.class);
        Bundle args = new Bundle();
        args.putString("phone", getIntent().getStringExtra("phone"));
        // Arguments are set before the commit that adds the fragment.
        fragment.setArguments(args);
        // replace removes the previous fragment, and no back stack entry is added, so back leaves
        // the screen instead of switching login mode.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_login_container, fragment).commit();
    }
}
