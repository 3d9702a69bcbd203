/*
 * Create-card form with a title field and a subtitle field. The header's right button sends both
 * texts and the "enterType" extra to the presenter. The presenter is created in
 * onCreateContentView and hands itself back through setPresenter, and the header's handler reads
 * it only when tapped.
 */
package com.syvero.toon.business.basicmodule.card.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.business.basicmodule.card.contract.CreateCardContract;
import com.syvero.toon.business.basicmodule.card.presenter.CreateCardPresenter;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;

/**
 * 创建名片：名片名称和签名，标题栏右侧“创建”
 */
public class CreateCardNewActivity extends BaseTitleActivity implements CreateCardContract.View {

    protected EditText etTitle;
    protected EditText etSubtitle;
    /**
     * Assigned by setPresenter, which CreateCardPresenter's constructor calls.
     */
    private CreateCardContract.Presenter mPresenter;

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        return new Header.Builder(this, headerContainer)
                .setTitle(R.string.create_card_title)
                .setBackButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightButton(R.string.create_card_create, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the raw text, since trimming and the empty-title check happen in
                        // createCard. enterType is read from the launching intent at tap time.
                        mPresenter.createCard(etTitle.getText().toString(), etSubtitle.getText().toString(),
                                getIntent().getStringExtra("enterType"));
                    }
                }).build();
    }

    @Override
    public View onCreateContentView() {
        // The constructor calls setPresenter(this), so the new object need not be kept here.
        new CreateCardPresenter(this);
        return initView();
    }

    protected View initView() {
        View view = View.inflate(this, R.layout.activity_create_card_new, null);
        etTitle = (EditText) view.findViewById(R.id.et_create_card_title);
        etSubtitle = (EditText) view.findViewById(R.id.et_create_card_subtitle);
        return view;
    }

    @Override
    public void setPresenter(CreateCardContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        // Cancels a running create request, so its callbacks do not reach this destroyed screen.
        mPresenter.onDestroyPresenter();
        super.onDestroy();
    }
}
