/*
 * Value object carrying an epoch-millisecond instant, equal by epochMs and hashed by folding the
 * high 32 bits into the low.
 */
package app.ui;

import app.db.DbUtil;

public final class OnDate extends DbUtil {
    public final long epochMs;

    public OnDate(long epochMs) {
        this.epochMs = epochMs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnDate)) {
            return false;
        }
        return this.epochMs == ((OnDate)obj).epochMs;
    }

    public final int hashCode() {
        long epochMs = this.epochMs;
        // For example, 0x1_0000_0005 hashes to 5 ^ 1 = 4.
        return (int)(epochMs ^ epochMs >>> 0x20);
    }

    public final String toString() {
        return "On(epochMs=" + epochMs + ")";
    }
}
