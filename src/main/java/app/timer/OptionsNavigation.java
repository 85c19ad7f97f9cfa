package app.timer;

import util.HashUtil;

public final class OptionsNavigation {
    public final int choice;
    public final int level;
    public final int row;

    /**
     * Level and choice start at 0. Setting bit 2 of defaultsMask zeroes row too, so (5, 2) gives
     * all zeros.
     */
    public OptionsNavigation(int row, int defaultsMask) {
        this(0, (defaultsMask & 2) != 0 ? 0 : row, 0);
    }

    // Keeps the level; the choice is taken from the source when bit 4 of the mask is set.
    public static OptionsNavigation copy$default(OptionsNavigation optionsNavigation, int row, int choice, int defaultsMask) {
        int level = optionsNavigation.level;
        int newChoice = (defaultsMask & 4) != 0 ? optionsNavigation.choice : choice;
        // The row argument is always used; only bit 4 falls back to the source.
        return new OptionsNavigation(level, row, newChoice);
    }

    /** [copy$default] under the name the recordings' options panel (math/UiHelpers) calls it by. */
    public static OptionsNavigation copy(OptionsNavigation optionsNavigation, int row, int choice, int defaultsMask) {
        return copy$default(optionsNavigation, row, choice, defaultsMask);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OptionsNavigation) && this.level == ((OptionsNavigation) obj).level && this.row == ((OptionsNavigation) obj).row && this.choice == ((OptionsNavigation) obj).choice;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // (1, 2, 3) hashes to (1*31+2)*31+3 = 1026.
        return (((this.level * 31) + this.row) * 31) + this.choice;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("OptionsNav(level=");
        sb.append(this.level);
        sb.append(", row=");
        sb.append(this.row);
        sb.append(", choice=");
        return HashUtil.describe(sb, this.choice, ")");
    }

    /** The rows' first row, as a menu opens. */
    public OptionsNavigation() {
        this(0, 0, 0);
    }

    /**
     * Argument order is level, row, choice, unlike the row-then-mask constructor.
     */
    public OptionsNavigation(int level, int row, int choice) {
        this.level = level;
        this.row = row;
        this.choice = choice;
    }
}
