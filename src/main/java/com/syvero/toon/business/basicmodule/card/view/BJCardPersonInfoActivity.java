/*
 * Reuses the parent person-card detail screen unchanged, except that the card-level row is hidden
 * once the parent has built the views.
 */
package com.syvero.toon.business.basicmodule.card.view;

import android.view.View;

public class BJCardPersonInfoActivity extends CardPersonInfoActivity {

    @Override
    public View initView() {
        View view = super.initView();
        rlCardLevel.setVisibility(View.GONE);
        return view;
    }
}
