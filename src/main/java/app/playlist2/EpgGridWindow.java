/*
 * Holds an EPG grid time window as two epoch-millisecond bounds, compared and hashed by both
 * values.
 */
package app.playlist2;

/**
 * A time window on the EPG grid, bounded by epoch milliseconds.
 */
public final class EpgGridWindow {
    public final long startEpochMs;
    public final long endEpochMs;

    public EpgGridWindow(long startEpochMs, long endEpochMs) {
        // Bounds are stored as given; the constructor does not order or check them.
        this.startEpochMs = startEpochMs;
        this.endEpochMs = endEpochMs;
    }

    @Override
    public int hashCode() {
        int r = Long.hashCode(startEpochMs);
        // Mixes start then end: start 1 and end 2 give 31 * 1 + 2 = 33, and any overflow just
        // wraps.
        return (r * 31) + Long.hashCode(endEpochMs);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EpgGridWindow)) {
            return false;
        }
        EpgGridWindow other = (EpgGridWindow) o;
        if (startEpochMs != other.startEpochMs) {
            return false;
        }
        return endEpochMs == other.endEpochMs;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("EpgGridWindow(startEpochMs=");
        sb.append(startEpochMs);
        sb.append(", endEpochMs=");
        sb.append(endEpochMs);
        sb.append(")");
        // For start 0 and end 1000 this yields EpgGridWindow(startEpochMs=0, endEpochMs=1000).
        return sb.toString();
    }
}
