/*
 * Snapshot of playlist config and group counts, with favorite URLs, favorite and recent channels,
 * and a refreshing flag.
 */
package app.radio

import app.data.Channel
import app.data.GroupCount
import app.data.PlaylistConfig

data class BrowseUiState(val config: PlaylistConfig, val groupCounts: List<GroupCount>, val favoriteUrls: Set<String>, val favorites: List<Channel>, val recentlyWatched: List<Channel>, val isRefreshing: Boolean)
