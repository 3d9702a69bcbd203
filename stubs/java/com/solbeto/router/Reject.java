/* Stand-in for the router library (not served): receives a route's failure. */
package com.solbeto.router;

public interface Reject {
    void call(Exception e);
}
