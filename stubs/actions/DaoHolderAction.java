// Stands in for Compose's Interaction under its lost name, with the focus, hover and press interactions that the
// interaction source's copy (ActionChannelHolder, ListUpdateCollector) emits and collects: DefaultBackoff and
// CategoriesState (Focus, Unfocus), ItemAdded and Channel (Enter, Exit), FailureStep, CompletedResult and
// ChannelConfig (Press, Release, Cancel); each ending one holds the one it ends.
package actions;

public interface DaoHolderAction extends androidx.compose.foundation.interaction.Interaction {
}
