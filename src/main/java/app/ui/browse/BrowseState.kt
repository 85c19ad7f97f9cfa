package app.ui.browse

import app.nav.Navigator
import app.ui.ShortcutItem

/** A channel group and how many channels it holds. */
data class ChannelGroup(val name: String, val count: Int)

/** The channel browser's state: the search text, the chosen group (null for all) and the channels it shows. */
data class BrowseUiState(val query: String, val selectedGroup: String?, val channels: List<ShortcutItem>)

/** The browser's groups: loading, or loaded. */
sealed interface GroupsState

object GroupsLoading : GroupsState

data class GroupsLoaded(val groups: List<ChannelGroup>) : GroupsState

/** What the channel browser calls (nothing in the tree constructs the browser or implements this). */
interface BrowseViewModel {
    fun setQuery(query: String)
    fun selectGroup(key: String, navigator: Navigator)
    fun openChannel(channel: ShortcutItem, navigator: Navigator)
    fun toggleFavourite(channel: ShortcutItem)
    fun showChannelInfo(channel: ShortcutItem)
    fun openShortcut(item: ShortcutItem, navigator: Navigator)
}
