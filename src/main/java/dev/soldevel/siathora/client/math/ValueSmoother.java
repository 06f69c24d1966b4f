package dev.soldevel.siathora.client.math;

/**
 * A custom object for smoothing values coming from the server in a semi regular fashion.
 *  - Saves the last {@code historySize} values, each with the time it was received.
 *  - Extrapolates the passed {@code T} from the last 2 updates from server, holding the last one once updates stop.
 *  - Uses the speed between the last 2 updates, so it continues correctly.
 * @param <T> The reference of class implementing Interpolatable interface.
 */
public class ValueSmoother<T extends Interpolatable<T>> {
    /**
     * Ring buffer: currentIndex is the next slot to write, and count stops at maxHistory. A
     * historySize of 0 makes updateValue throw ArithmeticException.
     */
    private final TimestampedValue<T>[] history;
    private final int maxHistory;
    private final long expectedUpdateIntervalMs;

    private int currentIndex = 0;
    private int count = 0;  // Tracks the number of values filled in history

    // Track the last seen value to avoid timer reset on static values
    private T lastSeenValue = null;

    /**
     * Sets up the ValueSmoother instance with capacity and expected update rate.
     * @param historySize Number of past values to keep for smoothing.
     * @param expectedUpdateIntervalMs Expected time between updates in milliseconds.
     */
    @SuppressWarnings("unchecked")
    public ValueSmoother(int historySize, long expectedUpdateIntervalMs) {
        this.maxHistory = historySize;
        this.expectedUpdateIntervalMs = expectedUpdateIntervalMs;
        this.history = (TimestampedValue<T>[]) new TimestampedValue[historySize];
    }


    /**
     * Add new value to the history with the associated timestamp.
     * Only updates the timestamp if the value has actually changed.
     */
    public synchronized void updateValue(T newValue) {
        // Repeats are dropped so a value keeps the timestamp of its first arrival; otherwise
        // extrapolation would restart on every identical update.
        long currentTime = System.currentTimeMillis();

        // Only register a new value if it's different from the last one
        if (lastSeenValue == null || !lastSeenValue.equals(newValue)) {
            // New value detected, record it with current timestamp
            history[currentIndex] = new TimestampedValue<>(newValue, currentTime);

            currentIndex = (currentIndex + 1) % maxHistory;

            // Increment count until it reaches max history
            if (count < maxHistory) {
                count++;
            }

            lastSeenValue = newValue;
        }
    }

    /**
     * Get a smoothed value based on time between updates.
     * If we're between updates, extrapolate from the two most recent values.
     * If updates have stopped, hold the last value.
     *
     * @return The smoothed value at the current time
     */
    public synchronized T getSmoothedValue() {
        if (count == 0) return null;
        // Only one entry exists, and the first write always lands in slot 0.
        if (count == 1) return history[0].value();

        long currentTime = System.currentTimeMillis();
        // Adding maxHistory keeps the operand non-negative, since Java % keeps the dividend's
        // sign. Index 0 of 5 gives latest 4 and previous 3.
        int latestIndex = (currentIndex - 1 + maxHistory) % maxHistory;
        int previousIndex = (currentIndex - 2 + maxHistory) % maxHistory;  // Index for the second most recent value

        TimestampedValue<T> latest = history[latestIndex];
        TimestampedValue<T> previous = history[previousIndex];

        // Calculate how much time has passed since the last update
        long timeSinceLatest = currentTime - latest.timestamp();
        long timeBetweenValues = latest.timestamp() - previous.timestamp();

        // If updates have stopped for too long, just use the last value
        if(timeSinceLatest > expectedUpdateIntervalMs * 2L)
            return latest.value();

        float alpha;

        // Otherwise use a safeguard to prevent division by zero
        if(timeBetweenValues <= 0)
            alpha = 0.0f;  // Just use the latest value
        else {
            // Alpha is elapsed time in units of the last gap. A clock step backwards gives a
            // negative value, which is clamped to 0.
            alpha = (float) timeSinceLatest / timeBetweenValues;
            alpha = Math.max(0, Math.min(alpha, 1.5f));  // Clamp to reasonable range
        }
        // Going past latest continues at the last speed: 10 at t=0 and 20 at t=100, read at t=150,
        // give alpha 0.5 and a result of 25.
        return previous.value().interpolate(latest.value(), 1.0f + alpha);
    }

    /**
     * Alternative smoothed value retrieval with decaying weights
     * More sophisticated - assigns decreasing weight to older values.
     *
     * @param smoothingFactor Value between 0-1 controlling how quickly older values fade
     * @return The smoothed value at the current time
     */
    public synchronized T getSmoothedValue(float smoothingFactor) {
        if (count == 0) return null;
        if (count == 1) return history[0].value();

        T result = null;
        float totalWeight = 0;

        // Use the last few values with decreasing weights
        for (int i = 0; i < Math.min(count, 3); i++) {
            int index = (currentIndex - 1 - i + maxHistory) % maxHistory;
            // Weights are 1, f and f² on the newest three. Each blend keeps a running weighted
            // average, so f=0.5 blends at 1/3 and then 1/7.
            float weight = (float) Math.pow(smoothingFactor, i);

            if (result == null) {
                result = history[index].value();
                totalWeight = weight;
            }
            else {
                // Blend current values with new values
                result = result.interpolate(history[index].value(), weight / (totalWeight + weight));
                totalWeight += weight;
            }
        }

        return result;
    }

    /**
     * Utility method to check if the value has remained static for a long time
     * @return milliseconds since last value change
     */
    public synchronized long getTimeSinceLastChange() {
        // -1 means the history is empty. Since repeats are not stored, this is the time since the
        // last change.
        if (count == 0) return -1;

        int latestIndex = (currentIndex - 1 + maxHistory) % maxHistory;
        return System.currentTimeMillis() - history[latestIndex].timestamp();
    }
}
