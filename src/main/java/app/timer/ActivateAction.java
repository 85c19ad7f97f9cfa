package app.timer;

import app.subtitle.ScreenHelpersKt;
import util.HashUtil;

/**
 * Equality uses only row: equal rows mean equal actions.
 */
public final class ActivateAction extends ScreenHelpersKt {
    /** The key that leaves an options panel, under the name the panels' focus step gives it: [NoEffect]. */
    public static final ScreenHelpersKt INSTANCE = NoEffect.INSTANCE;

    public final int row;

    public ActivateAction(int row) {
        this.row = row;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivateAction)) {
            return false;
        }
        return this.row == ((ActivateAction) obj).row;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The row itself is the hash, which matches equals.
        return this.row;
    }

    @Override // java.lang.Object
    public final String toString() {
        return HashUtil.describe(new StringBuilder("Activate(row="), this.row, ")");
    }
}
