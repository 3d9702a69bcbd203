/*
 * Reuses the parent card-creation screen and, once the parent has built its views, pre-fills the
 * subtitle field with a fixed text.
 */
package com.syvero.toon.business.basicmodule.card.view;

import android.view.View;

public class BJCreateCardNewActivity extends CreateCardNewActivity {
    @Override
    protected View initView() {
        View view = super.initView();
        etSubtitle.setText("我爱福州");
        return view;
    }
}
