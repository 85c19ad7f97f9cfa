/*
 * Records which NavItem focus reaches in each of four directions, and any direction may be null.
 * Equality compares the four neighbours by reference, and hashCode mixes them with the usual 31
 * multiplier, so equal instances share a hash.
 */
package app.ui;

public final class FocusNeighbors {
    public final NavItem up;
    public final NavItem down;
    public final NavItem left;
    public final NavItem right;

    public FocusNeighbors(NavItem up, NavItem down, NavItem left, NavItem right) {
        this.up = up;
        this.down = down;
        this.left = left;
        this.right = right;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FocusNeighbors)) {
            return false;
        }
        if (this.up != ((FocusNeighbors)obj).up) {
            return false;
        }
        if (this.down != ((FocusNeighbors)obj).down) {
            return false;
        }
        if (this.left != ((FocusNeighbors)obj).left) {
            return false;
        }
        return this.right == ((FocusNeighbors)obj).right;
    }

    public final int hashCode() {
        int num = 0;
        NavItem upItem = this.up;
        // Each null neighbour contributes 0, and the order up, down, left, right is fixed, so
        // swapping two different neighbours usually changes the hash.
        int hashCode = (upItem == null ? 0 : upItem.hashCode()) * 31;
        NavItem downItem = this.down;
        if (downItem != null) {
            num = downItem.hashCode();
        }
        return ((hashCode + num) * 31 + (this.left == null ? 0 : this.left.hashCode())) * 31 + (this.right == null ? 0 : this.right.hashCode());
    }

    public final String toString() {
        return "PhoneHomeFocusNeighbors(up=" + this.up + ", down=" + this.down + ", left=" + this.left + ", right=" + this.right + ")";
    }
}
