package com.solvotec.syswin.basic.base;

import android.content.Context;

public interface BaseView {
    Context getContext();

    void showLoadingDialog();

    void dismissLoadingDialog();

    void exit();

    void go(Class<?> cls);
}
