/*
 * Value object carrying an epoch-millisecond instant; two instances are equal exactly when their
 * epochMs match.
 */
package app.ui;

import app.db.DbUtil;

public final class ExpiredOn extends DbUtil {
    public final long epochMs;

    public ExpiredOn(long epochMs) {
        this.epochMs = epochMs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExpiredOn)) {
            return false;
        }
        return this.epochMs == ((ExpiredOn)obj).epochMs;
    }

    public final int hashCode() {
        long epochMs = this.epochMs;
        // XORs the high 32 bits into the low ones and truncates; for example 0x1_0000_0005 gives 5
        // ^ 1 = 4.
        return (int)(epochMs ^ epochMs >>> 0x20);
    }

    public final String toString() {
        return "ExpiredOn(epochMs=" + epochMs + ")";
    }
}
