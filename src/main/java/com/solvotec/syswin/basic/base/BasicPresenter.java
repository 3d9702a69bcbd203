package com.solvotec.syswin.basic.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BasicPresenter<V, M> {
    public V mView;
    public M mModel;
    public RxManager mRxManager = new RxManager();

    public void setVM(V view, M model) {
        mView = view;
        mModel = model;
        init();
    }

    protected void init() {
    }

    public void onDestroyPresenter() {
        mRxManager.clear();
    }

    /** Creates the index-th type argument that a screen's class gives its generic base. */
    @SuppressWarnings("unchecked")
    static <T> T create(Object screen, int index) {
        Type type = screen.getClass().getGenericSuperclass();
        Class<?> cls = screen.getClass();
        while (!(type instanceof ParameterizedType)) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        try {
            return ((Class<T>) ((ParameterizedType) type).getActualTypeArguments()[index]).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
