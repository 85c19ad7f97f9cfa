// Stands in for a Compose interaction under its lost name (see DaoHolderAction): [index] the one it ends.
package actions;

public final class CategoriesState implements DaoHolderAction {
    public final DefaultBackoff index;

    public CategoriesState(DefaultBackoff index) {
        this.index = index;
    }
}
