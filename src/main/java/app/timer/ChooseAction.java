/*
 * Immutable choice made at a row, compared by both row and choice.
 */
package app.timer;

import app.subtitle.ScreenHelpersKt;
import util.HashUtil;

public final class ChooseAction extends ScreenHelpersKt {
    public final int choice;
    public final int row;

    public ChooseAction(int row, int choice) {
        this.row = row;
        this.choice = choice;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ChooseAction) && this.row == ((ChooseAction) obj).row && this.choice == ((ChooseAction) obj).choice;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the fields as row*31+choice, so row 2, choice 3 hashes to 65, and equal actions
        // always hash equally.
        return (this.row * 31) + this.choice;
    }

    @Override // java.lang.Object
    public final String toString() {
        return HashUtil.describe(new StringBuilder("Choose(row=").append(this.row).append(", choice="), this.choice, ")");
    }
}
