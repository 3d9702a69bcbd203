package com.solvotec.syswin.basic.base;

public class EmptyPresenter extends BasicPresenter<BaseView, EmptyModel> {
}
