// Stands in for a Compose interaction under its lost name (see DaoHolderAction): [item] the one it ends.
package actions;

public final class CompletedResult implements DaoHolderAction {
    public final FailureStep item;

    public CompletedResult(FailureStep item) {
        this.item = item;
    }
}
