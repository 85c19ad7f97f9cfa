/*
 * AgentTask subtype carrying an item index; equality and hash both come from that index alone.
 */
package app.timer;

import util.HashUtil;

public final class TuneAction extends AgentTask {
    public final int itemIndex;

    public TuneAction(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TuneAction)) {
            return false;
        }
        return this.itemIndex == ((TuneAction) obj).itemIndex;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The index itself is the hash, so distinct indices never collide.
        return this.itemIndex;
    }

    @Override // java.lang.Object
    public final String toString() {
        return HashUtil.describe(new StringBuilder("Tune(itemIndex="), this.itemIndex, ")");
    }
}
