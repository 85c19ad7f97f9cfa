/*
 * Coordinator subtype carrying a seek direction; two instances are equal exactly when their
 * forward flags match.
 */
package app.timer;

import text.StringFormat;

public final class SeekByAction extends Coordinator {
    public final boolean forward;

    public SeekByAction(boolean forward) {
        this.forward = forward;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeekByAction)) {
            return false;
        }
        return this.forward == ((SeekByAction) obj).forward;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the hash
        // stays consistent with equals.
        return this.forward ? 1231 : 1237;
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringFormat.describe(new StringBuilder("SeekBy(forward="), this.forward, ")");
    }
}
