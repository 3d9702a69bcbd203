/* Stand-in for the router library (not served): a route table, one per scheme and host. */
package com.solbeto.router.interfaces;

import com.solbeto.router.ParamsWrapper;

public interface IMirror {
    void invoke(String path, ParamsWrapper pw) throws Exception;
}
