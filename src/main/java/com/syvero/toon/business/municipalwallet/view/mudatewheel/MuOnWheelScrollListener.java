/*
 * Callbacks for a wheel's scrolling: when it starts, finishes and justifies.
 */
package com.syvero.toon.business.municipalwallet.view.mudatewheel;

public interface MuOnWheelScrollListener {

	void onScrollingStarted(MuWheelView wheel);

	void onScrollingFinished(MuWheelView wheel);

	void onScrollingJustify(MuWheelView wheel);
}
