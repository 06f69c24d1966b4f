/*
 * Reads a stability value and an unstable flag, and raises or lowers stability.
 */
package dev.soldevel.siathora.ducks;

public interface SiathoraStabilityDuck {
	float getStability();

	boolean isUnstable();

	void increaseStability(float percentage);

	void decreaseStability(float percentage);
}
