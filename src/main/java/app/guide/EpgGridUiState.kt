/*
 * Bundles the playlist config, group counts, total channel count, favorites and recently watched
 * entries together.
 */
package app.guide

import app.data.FavoriteEntity
import app.data.PlaylistConfig
import app.data.RecentlyWatchedEntity

data class EpgGridUiState(
    val config: PlaylistConfig,
    val groupCounts: List<Any?>,
    val totalChannels: Int,
    val favorites: List<FavoriteEntity>,
    val recentlyWatched: List<RecentlyWatchedEntity>,
)
