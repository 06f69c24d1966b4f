/*
 * Pairs a value with a millisecond timestamp, by default the current time.
 */
package dev.soldevel.siathora.client.math;

record TimestampedValue<T>(T value, long timestamp) {
    public TimestampedValue(T value) {
        this(value, System.currentTimeMillis());
    }
}
