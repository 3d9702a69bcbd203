/*
 * The setup steps depend on each other. initDataFromFront must build the presenter and config
 * before onCreateHeader reads the title. onCreateContentView must create the EditText before
 * setViewListener applies the hint and length limit, and shieldingConfig skips its work if the
 * EditText does not exist yet. Publishing trims the text and rejects it with a toast when empty;
 * otherwise it hands the text to the presenter.
 */
package com.syvero.trends.view;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.ToastUtil;

/**
 * 编辑页：一段文字，按设置显示标题、提示和字数上限，发布后交回启动方
 */
public class RichEditActivity extends BaseTitleActivity {

    /**
     * Subclasses can override initPresenter to fill these two fields in their own way.
     */
    protected LJRichEditPresenter presenter;
    protected RichEditConfig config;
    private EditText mEditText;

    @Override
    public void initDataFromFront() {
        initPresenter();
    }

    protected void initPresenter() {
        presenter = new LJRichEditPresenter(this);
        presenter.initData(getIntent());
        config = presenter.getConfig();
    }

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        return new Header.Builder(this, headerContainer).setTitle(config.getTitle())
                .setBackButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setRightButton(com.syvero.toon.R.string.rich_edit_publish, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is trimmed first, so text of only spaces counts as empty and is
                        // not published.
                        String content = mEditText.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.showTextViewPrompt(com.syvero.toon.R.string.rich_edit_empty);
                        } else {
                            presenter.publish(content);
                        }
                    }
                }).build();
    }

    @Override
    public View onCreateContentView() {
        mEditText = new EditText(this);
        mEditText.setGravity(Gravity.TOP);
        return mEditText;
    }

    @Override
    public void setViewListener() {
        shieldingConfig(config);
    }

    /**
     * 按设置调整编辑框
     */
    protected void shieldingConfig(RichEditConfig config) {
        if (mEditText == null) {
            return;
        }
        mEditText.setHint(config.getHint());
        // The new filter replaces any earlier filters. With the default presenter, maxLength is
        // always positive here, because it substitutes 2000 for non-positive values.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(config.getMaxLength())});
    }
}
