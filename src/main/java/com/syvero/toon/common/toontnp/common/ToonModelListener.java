package com.syvero.toon.common.toontnp.common;

/**
 * Callback of a model call: the reply's meta with its data, or the error code.
 */
public interface ToonModelListener<T> {

    void onSuccess(MetaBean meta, T data);

    void onFail(int errorCode);
}
