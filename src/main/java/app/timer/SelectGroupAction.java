/*
 * AgentTask subtype carrying a group index; equality and hash both come from that index alone.
 */
package app.timer;

import util.HashUtil;

public final class SelectGroupAction extends AgentTask {
    public final int index;

    public SelectGroupAction(int index) {
        this.index = index;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectGroupAction)) {
            return false;
        }
        return this.index == ((SelectGroupAction) obj).index;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The index itself is the hash, so distinct indices never collide.
        return this.index;
    }

    @Override // java.lang.Object
    public final String toString() {
        return HashUtil.describe(new StringBuilder("SelectGroup(index="), this.index, ")");
    }
}
