package dev.soldevel.siathora.ducks;

import dev.soldevel.siathora.common.entity.features.controller.FlightControls;

public interface FlightControlsDuck {
	FlightControls siathora$getFlightControls();

	/**
	 * Sets all five inputs at once, in the order forward, backward, up, down, boost.
	 */
	void siathora$setFlightControls(int forward, int backward, int up, int down, int boost);
}
