/*
 * Fixed timeout of 9000 plus a last event time starting at Long.MIN_VALUE.
 */
package app.timer;

public final class TimerState {
    public final long timeoutMillis = 9000;
    public long lastEventTime = Long.MIN_VALUE;
}
