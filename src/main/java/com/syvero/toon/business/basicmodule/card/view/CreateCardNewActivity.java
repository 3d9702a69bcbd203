package com.syvero.toon.business.basicmodule.card.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;

/**
 * 创建名片：名片名称和签名
 */
public class CreateCardNewActivity extends BaseTitleActivity {

    protected EditText etTitle;
    protected EditText etSubtitle;

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        return new Header.Builder(this, headerContainer)
                .setTitle(R.string.create_card_title)
                .setBackButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();
    }

    @Override
    public View onCreateContentView() {
        return initView();
    }

    protected View initView() {
        View view = View.inflate(this, R.layout.activity_create_card_new, null);
        etTitle = (EditText) view.findViewById(R.id.et_create_card_title);
        etSubtitle = (EditText) view.findViewById(R.id.et_create_card_subtitle);
        return view;
    }
}
