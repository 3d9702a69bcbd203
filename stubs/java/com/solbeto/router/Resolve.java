/* Stand-in for the router library (not served): receives a route's result. */
package com.solbeto.router;

public interface Resolve<T> {
    void call(T result);
}
