/* Stand-in for the router library (not served): marker of route providers. */
package com.solbeto.router.interfaces;

public interface IRouter {
}
