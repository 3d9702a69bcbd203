/*
 * Callback reporting that a wheel's value moved from oldValue to newValue.
 */
package com.syvero.toon.business.municipalwallet.view.mudatewheel;

public interface MuOnWheelChangedListener {
	void onChanged(MuWheelView wheel, int oldValue, int newValue);
}
