/*
 * Wraps a count as a RefreshResult success; equality, hashing and text all depend on that count
 * alone.
 */
package app.playlist2;

import app.util.HashUtil;

/** Success result carrying a count. */
public final class CountSuccess extends RefreshResult {
    public final int count;

    public CountSuccess(int count) {
        super();
        this.count = count;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and other RefreshResult types fail this check.
        if (!(obj instanceof CountSuccess)) {
            return false;
        }
        CountSuccess other = (CountSuccess) obj;
        return this.count == other.count;
    }

    @Override
    public int hashCode() {
        // Equal counts give equal hashes; for example, 7 hashes to 7.
        return Integer.hashCode(this.count);
    }

    @Override
    public String toString() {
        return HashUtil.appendAndBuild(new StringBuilder("Success(count="), this.count, ")");
    }
}
