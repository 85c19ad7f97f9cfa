// Stands in for a Compose interaction under its lost name (see DaoHolderAction): [item] the one it ends.
package actions;

public final class ChannelConfig implements DaoHolderAction {
    public final FailureStep item;

    public ChannelConfig(FailureStep item) {
        this.item = item;
    }
}
