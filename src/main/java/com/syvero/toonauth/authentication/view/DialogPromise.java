/*
 * Stores the Resolve that the router passes to call, so a dialog button can later deliver its
 * value through resolve. Calling resolve before call has run does nothing. Reject is not kept.
 */
package com.syvero.toonauth.authentication.view;

import com.solbeto.router.Reject;
import com.solbeto.router.Resolve;
import com.solbeto.router.operators.CPromise;

/**
 * 对话框的结果：presenter 通过 call(Resolve) 接收按钮结果
 */
public class DialogPromise<T> extends CPromise<T> {

    private Resolve<T> resolve;

    public DialogPromise() {
        super(null, null, null, null);
    }

    @Override
    public void call(Resolve<T> resolve, Reject reject) {
        this.resolve = resolve;
    }

    public void resolve(T value) {
        if (resolve != null) {
            resolve.call(value);
        }
    }
}
