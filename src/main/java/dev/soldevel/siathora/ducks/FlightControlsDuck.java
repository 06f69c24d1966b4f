package dev.soldevel.siathora.ducks;

import dev.soldevel.siathora.common.entity.features.controller.FlightControls;

public interface FlightControlsDuck {
	FlightControls siathora$getFlightControls();

	/**
	 * Sets all five axes at once, in the order forward, strafe, vertical, pitch, yaw.
	 */
	void siathora$setFlightControls(int forward, int strafe, int vertical, int pitch, int yaw);
}
