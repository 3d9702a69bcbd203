package com.syvero.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvotec.syswin.basic.base.RxManager;

import butterknife.ButterKnife;

/**
 * Row holder whose taps are posted on the tag bus (ljRxManager) for the screen's presenter.
 */
public class BaseRxHolder extends RecyclerView.ViewHolder {
    protected RxManager ljRxManager = new RxManager();

    public BaseRxHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
