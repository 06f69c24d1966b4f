package dev.soldevel.siathora.common.entity.features.controller;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3532;

import org.joml.Vector3f;

/**
 * Holds smoothed speed, pitch, yaw and dive state for a ridden entity. updateInput changes the
 * state and getDirection turns it into velocity.
 */
public class FlightController<T extends class_1309> {

	private final T entity;
	private final float maxTurnRate;

	private final float backwardSpeedMultiplier;
	private final float maxPitch;
	private final float maxDiveBonus;

	private float currentForwardSpeed = 0f;
	private float currentTurnRate = 0f;

	private float currentPitch = 0f;    // X-axis (degrees)
	private float currentYaw = 0f;      // Y-axis / heading

	private float diveBonus = 0f;

	public FlightController(T entity, float maxTurnRate, float backwardSpeedMultiplier, float maxPitch, float maxDiveBonus) {
		this.entity = entity;
		this.maxTurnRate = maxTurnRate;
		this.backwardSpeedMultiplier = backwardSpeedMultiplier;
		this.maxPitch = maxPitch;
		this.maxDiveBonus = maxDiveBonus;
	}

	public FlightController(T entity) {
		// Default flight settings
		this(entity, 6f, 0.5f, 65.0f, 3f);
	}

	/**
	 * Every value moves toward its target by current += (target - current) × rate. Rate 0 freezes
	 * it and rate 1 jumps to the target. From 0 toward 1 at rate 0.25: 0.25, then 0.4375.
	 */
	public void updateInput(FlightControls input, float speedStabilizationRate, float turnStabilizationRate) {

		float targetSpeed = 0f;
		float targetPitch = 0f;
		float targetDiveBonus = 0f;

		if (input.isAnyPressed() && entity.method_5642() instanceof class_1657 player) {
			float yawDiff = class_3532.method_15393(player.method_36454() - currentYaw);
			// The clamp keeps the turn rate within ±maxTurnRate (6 by default) per call, whatever
			// the rider's heading.
			float targetTurnRate = class_3532.method_15363(yawDiff, -maxTurnRate, maxTurnRate);
			// Smooth the turn rate towards the rider's heading
			currentTurnRate += (targetTurnRate - currentTurnRate) * turnStabilizationRate;
		} else currentTurnRate += (0 - currentTurnRate) * turnStabilizationRate;

		currentYaw = class_3532.method_15393(currentYaw + currentTurnRate);

		// direction.y is forward minus backward.
		int forwardInput = input.direction().y();

		// Speed handling (forward/backward input)
		if (forwardInput > 0) {
			// Changing this value (boost) will affect forward speed, not dive speed.
			float boostFactor = input.boost() <= 0 ? 1f : Math.max(0, input.boost());

			// Boost scales forward speed
			targetSpeed = forwardInput * boostFactor;
		} else if (forwardInput < 0) {
			// Apply a penalty for backward movement
			targetSpeed = forwardInput * backwardSpeedMultiplier;
		}

		// Smooth speed changes (acceleration/deceleration)
		currentForwardSpeed += (targetSpeed - currentForwardSpeed) * speedStabilizationRate;

		int verticalInput = input.direction().x();

		// Pitch handling
		// In Minecraft, negative pitch = looking up, positive pitch = looking down
		if (verticalInput != 0)
			// Manual control (negated so up input pitches up, down input pitches down)
			targetPitch = -verticalInput * maxPitch;
		else if (input.isAnyPressed() && entity.method_5642() instanceof class_1657 player)
			// Otherwise follow the rider's pitch
			targetPitch = class_3532.method_15363(player.method_36455(), -maxPitch, maxPitch);
		// Pitch is smoothed with the speed rate, not the turn rate.
		currentPitch += (targetPitch - currentPitch) * speedStabilizationRate;

		// Calculate dive bonus
		// When diving >10° while moving forward, add bonus speed
		if (currentPitch > 10f && forwardInput > 0) {
			// Scale bonus based on how far down we're pitching
			// maxPitch dive = full bonus
			targetDiveBonus = (currentPitch / maxPitch) * maxDiveBonus;
		}

		// Smooth dive bonus transitions
		diveBonus += (targetDiveBonus - diveBonus) * (speedStabilizationRate * 0.4f);
	}

	public Vector3f getDirection() {
		// Calculate velocity components based on direction
		float pitchRad = currentPitch * 0.017453292F;
		float totalSpeed = currentForwardSpeed + diveBonus;  // Include dive bonus

		// Sideways is always 0: the vector is in the entity's own frame, and currentYaw is not
		// applied here.
		float x = 0;
		// Positive pitch (nose down) gives negative y. At 30° with total speed 2: y = −1, z ≈
		// 1.73.
		float y = totalSpeed * (float) -Math.sin(pitchRad);
		float z = totalSpeed * (float) Math.cos(pitchRad);
		return new Vector3f(x, y, z);
	}

	public void resetForState(boolean flying) {
		currentForwardSpeed = 0f;
		currentTurnRate = 0f;
		currentPitch = 0f;
		diveBonus = 0f;
		// When flying, seeds from the entity's current values so there is no jump; otherwise
		// everything starts at 0.
		if (flying) {
			currentYaw = entity.method_36454();
			currentPitch = entity.method_36455();
			currentForwardSpeed = (float) Math.sqrt(entity.method_18798().method_37268());
		}
	}

	public float getPitch() { return currentPitch; }

	public float getYaw() { return currentYaw; }

	public float getTurnRate() { return currentTurnRate; }


}
