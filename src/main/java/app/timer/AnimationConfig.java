/*
 * Plain holder of seek bookkeeping, a pending index and two fixed delays.
 */
package app.timer;

public final class AnimationConfig {
    public long lastSeekPosition = -1000000;
    public long lastTimestamp;
    public Integer pendingIndex;
    public final long minDelay = 350;
    public final long maxDelay = 250;
}
