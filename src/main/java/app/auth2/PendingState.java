/*
 * Marks a poll answered as still pending and carries the seconds to wait before polling again.
 * Equality and hash depend only on that wait, so PendingState(5) equals another PendingState(5)
 * but never equals a BusyState(5).
 */
package app.auth2;

/**
 * The activation is still pending; poll again after {@code retryAfterSeconds}.
 */
public final class PendingState extends PollState {
    public final int retryAfterSeconds;

    public PendingState(int retryAfterSeconds) {
        this.retryAfterSeconds = retryAfterSeconds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PendingState)) return false;
        PendingState that = (PendingState) o;
        return retryAfterSeconds == that.retryAfterSeconds;
    }

    @Override
    public int hashCode() {
        return (int) retryAfterSeconds;
    }

    @Override
    public String toString() {
        return "Pending(retryAfterSeconds=" + retryAfterSeconds + ")";
    }
}
