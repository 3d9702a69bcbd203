/*
 * Search box built in code: a single-line EditText fills the row and is followed by a ProgressBar
 * that starts hidden. The keyboard's search or done action, or an Enter key event, hands the
 * current text to the listener. Callers show and hide the progress bar around their own search
 * work and can dismiss the keyboard. onClick clears the text and hides the progress bar once a
 * caller sets this view as some view's click listener.
 */
package com.syvero.round.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** 搜索框：输入关键字后按搜索键回调 onSearch；搜索中显示进度；点击（关闭按钮）清空输入。 */
public class DiscoverySearchEditText extends LinearLayout implements View.OnClickListener {
    private final EditText editText;
    private final ProgressBar progressBar;
    private OnSearchListener onSearchListener;

    public DiscoverySearchEditText(Context context) {
        this(context, null);
    }

    public DiscoverySearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setId(android.R.id.edit);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // True is returned for these actions even when no listener is set, so the action
                // counts as handled. Other actions return false and are left to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (onSearchListener != null) {
                        onSearchListener.onSearch(editText.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        // A width of 0 with weight 1 lets the text field take all the width the progress bar
        // leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHideText(String hint) {
        editText.setHint(hint);
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.onSearchListener = listener;
    }

    public void hideSoftInput() {
        // Hides the keyboard using the EditText's window token; a missing input service is skipped
        // silently.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void showProgressBar() {
        progressBar.setVisibility(VISIBLE);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        editText.setText("");
        hideProgressBar();
    }

    public interface OnSearchListener {
        void onSearch(String keyword);
    }
}
