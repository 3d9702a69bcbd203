package com.solvotec.syswin.basic.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base: inflates the layout given to setView, binds its views, creates the presenter and
 * model of the generic arguments and then runs processData().
 */
public abstract class BasicFragment<P extends BasicPresenter, M extends BaseModel> extends Fragment implements BaseView {
    protected P mPresenter;
    protected M mModel;
    private int layoutRes;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    protected abstract void setLayout();

    protected abstract void processData();

    protected void setView(int layoutRes, int mode) {
        this.layoutRes = layoutRes;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayout();
        View root = inflater.inflate(layoutRes, container, false);
        unbinder = ButterKnife.bind(this, root);
        mPresenter = BasicPresenter.create(this, 0);
        mModel = BasicPresenter.create(this, 1);
        mPresenter.setVM(this, mModel);
        processData();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissLoadingDialog();
        mPresenter.onDestroyPresenter();
        unbinder.unbind();
    }

    /** Called when the tab of this page is tapped while it is shown. */
    public void onTabClickAgain() {
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void exit() {
        getActivity().finish();
    }

    @Override
    public void go(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }
}
