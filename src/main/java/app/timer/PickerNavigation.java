/*
 * Immutable picker position made of a group index and an item index in that group, compared and
 * hashed by both.
 */
package app.timer;

import util.HashUtil;

public final class PickerNavigation {
    public final int groupIndex;
    public final int itemIndex;

    public PickerNavigation(int groupIndex, int itemIndex) {
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PickerNavigation) && this.groupIndex == ((PickerNavigation) obj).groupIndex && this.itemIndex == ((PickerNavigation) obj).itemIndex;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the fields as groupIndex*31+itemIndex, so group 1, item 4 gives 35, the same as
        // group 0, item 35; equals still tells the two apart.
        return (this.groupIndex * 31) + this.itemIndex;
    }

    @Override // java.lang.Object
    public final String toString() {
        return HashUtil.describe(new StringBuilder("PickerNav(groupIndex=").append(this.groupIndex).append(", itemIndex="), this.itemIndex, ")");
    }
}
