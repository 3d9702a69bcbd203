/*
 * Base for the module's pages. It builds a header titled by getTitleText whose back button calls
 * onBackPressed, and a scrolling vertical column, mContent, that subclasses fill in addViews. The
 * addText, addEdit and addButton helpers each append one view in call order. showToast and
 * showErrorMsg give subclasses a ready toast path matching the View contracts' showErrorMsg.
 */
package com.syvero.toonauth.authentication.view;

import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.ToastUtil;

/**
 * 认证页面的基类：标题栏带返回，内容为纵向排列的文字、输入框和按钮
 */
public abstract class AuthBaseActivity extends BaseTitleActivity {

    /**
     * Assigned in onCreateContentView just before addViews runs. The add helpers append to it, so
     * they cannot be used before the content view is created.
     */
    protected LinearLayout mContent;

    protected abstract String getTitleText();

    /**
     * 在 mContent 中加入本页的控件
     */
    protected abstract void addViews();

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        return new Header.Builder(this, headerContainer).setTitle(getTitleText())
                .setBackButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }).build();
    }

    @Override
    public View onCreateContentView() {
        ScrollView scrollView = new ScrollView(this);
        mContent = new LinearLayout(this);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setPadding(dp(16), dp(8), dp(16), dp(16));
        scrollView.addView(mContent);
        // addViews runs only after mContent exists and sits inside the ScrollView, so every helper
        // appends to the scrolling column; views appear top to bottom in the order they are added.
        addViews();
        return scrollView;
    }

    protected TextView addText(String text, int sp) {
        TextView textView = new TextView(this);
        textView.setText(text);
        // Sizes are in sp so the text follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setPadding(0, dp(8), 0, dp(8));
        mContent.addView(textView);
        return textView;
    }

    protected EditText addEdit(String hint, boolean number) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setSingleLine(true);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editText.setBackgroundColor(Color.WHITE);
        editText.setPadding(dp(12), dp(10), dp(12), dp(10));
        // Only when number is true is input restricted to digits; otherwise EditText keeps its
        // default text input.
        if (number) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(8);
        mContent.addView(editText, lp);
        return editText;
    }

    protected Button addButton(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.parseColor("#2D7AF5"));
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(listener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                dp(44));
        lp.topMargin = dp(16);
        mContent.addView(button, lp);
        return button;
    }

    public void showToast(String msg) {
        ToastUtil.showTextViewPrompt(msg);
    }

    public void showErrorMsg(String msg) {
        // Errors are shown as a toast too, so contract Views that declare showErrorMsg get it from
        // this base.
        showToast(msg);
    }

    protected int dp(int value) {
        // Converts dp to pixels, rounding to nearest. At density 1.5, dp(5) is 7.5 + 0.5 = 8.0,
        // giving 8 px where plain truncation would give 7.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
