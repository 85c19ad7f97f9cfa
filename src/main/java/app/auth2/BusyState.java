/*
 * Marks a poll answered with a busy reply and carries the seconds to wait before the next poll.
 * Two instances are equal exactly when their waits match.
 */
package app.auth2;

/**
 * The server is busy; poll again after {@code retryAfterSeconds}.
 */
public final class BusyState extends PollState {
    public final int retryAfterSeconds;

    public BusyState(int retryAfterSeconds) {
        this.retryAfterSeconds = retryAfterSeconds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BusyState)) return false;
        BusyState that = (BusyState) o;
        return retryAfterSeconds == that.retryAfterSeconds;
    }

    @Override
    public int hashCode() {
        // The hash is the wait itself, so a 15-second wait hashes to 15, which keeps it consistent
        // with equals.
        return (int) retryAfterSeconds;
    }

    @Override
    public String toString() {
        return "Busy(retryAfterSeconds=" + retryAfterSeconds + ")";
    }
}
