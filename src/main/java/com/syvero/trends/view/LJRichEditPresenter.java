/*
 * Reads the editor settings from the launch Intent into one RichEditConfig, which the activity
 * reads for its title, hint and length limit. On publish, it returns the text to the caller and
 * closes the activity.
 */
package com.syvero.trends.view;

import android.content.Intent;
import android.text.TextUtils;

/**
 * 编辑页：从启动的 Intent 读出设置(title、hint、maxLength)，编辑完把文字交回
 */
public class LJRichEditPresenter {

    private static final int DEFAULT_MAX_LENGTH = 2000;
    private RichEditActivity mView;
    private RichEditConfig mConfig = new RichEditConfig();

    public LJRichEditPresenter(RichEditActivity view) {
        mView = view;
    }

    public void initData(Intent intent) {
        // A null Intent or an empty title falls back to the default title.
        String title = intent == null ? null : intent.getStringExtra("title");
        mConfig.setTitle(TextUtils.isEmpty(title) ? "发布" : title);
        mConfig.setHint(intent == null ? null : intent.getStringExtra("hint"));
        int maxLength = intent == null ? 0 : intent.getIntExtra("maxLength", 0);
        // A missing, zero or negative maxLength becomes 2000, while for example 500 stays 500.
        mConfig.setMaxLength(maxLength > 0 ? maxLength : DEFAULT_MAX_LENGTH);
    }

    public RichEditConfig getConfig() {
        return mConfig;
    }

    /**
     * 把编辑的文字作为结果(content)交回启动方
     */
    public void publish(String content) {
        Intent data = new Intent();
        data.putExtra("content", content);
        mView.setResult(RichEditActivity.RESULT_OK, data);
        mView.finish();
    }
}
