// The browse state's first field under the name RadioViewModel (first commit) gives it (the playlist's settings,
// app.data.PlaylistConfig), the browse state built from the favourite and recent rows as it combines them, and the
// channel page with its loading flag under the name it sets it by. (Imported by name: a function beside the class
// of the same shape would clash with its constructor.)
package app.data

import app.radio.BrowseUiState
import app.radio.ChannelPageState
import app.radio.Channel
import app.radio.logo

typealias BrowseStatus = PlaylistConfig

/** The settings of no playlist yet. */
val PlaylistConfig.Companion.INITIAL: PlaylistConfig get() = DEFAULT

fun BrowseUiState(
    config: PlaylistConfig, groupCounts: List<GroupCount>, favoriteUrls: Set<String>,
    favorites: List<FavoriteEntity>, recent: List<RecentlyWatchedEntity>, isRefreshing: Boolean,
) = BrowseUiState(
    config, groupCounts, favoriteUrls,
    favorites.map { Channel(name = it.name, url = it.url, epgId = null, logo = it.logo, group = null, position = 0) },
    recent.map { Channel(name = it.name, url = it.url, epgId = null, logo = it.logo, group = null, position = 0) }, isRefreshing,
)

fun ChannelPageState(groupKey: String? = null, query: String = "", items: List<Channel> = emptyList(), total: Int = 0, isLoading: Boolean) =
    ChannelPageState(groupKey, query, items, total, isLoading)
