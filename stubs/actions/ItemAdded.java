// Stands in for a Compose interaction under its lost name (see DaoHolderAction).
package actions;

public final class ItemAdded implements DaoHolderAction {
}
