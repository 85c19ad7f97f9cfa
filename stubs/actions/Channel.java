// Stands in for a Compose interaction under its lost name (see DaoHolderAction): [index] the one it ends.
package actions;

public final class Channel implements DaoHolderAction {
    public final ItemAdded index;

    public Channel(ItemAdded index) {
        this.index = index;
    }
}
