/* Stand-in for the router library (not served): lets a provider answer a route now or later, once. */
package com.solbeto.router.operators;

import com.solbeto.router.Reject;
import com.solbeto.router.Resolve;

public class VPromise {
    private final Resolve resolve;
    private final Reject reject;
    private boolean done;

    public VPromise(Resolve resolve, Reject reject) {
        this.resolve = resolve;
        this.reject = reject;
    }

    @SuppressWarnings("unchecked")
    public void resolve(Object value) {
        if (done) return;
        done = true;
        if (resolve != null) resolve.call(value);
    }

    public void reject(Exception e) {
        if (done) return;
        done = true;
        if (reject != null) reject.call(e);
    }
}
