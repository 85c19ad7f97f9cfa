/*
 * Publishes the channel list for one group id into the repository's channels state, leaving out
 * whatever the category guard reports as locked. Favorites and recent entries are turned into
 * channels from the current UI state, and every other id is loaded from the playlist repository on
 * the IO dispatcher.
 */
package app.guide

import app.data.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GuideRepository.filterChannelsForGroup(groupId: String?) {
    val favIds = uiState.value.favorites
    val recentIds = uiState.value.recentlyWatched
    val guard = categoryGuard
    // A locked group id empties the list without loading anything.
    if (guard?.isCategoryLocked(groupId) == true) {
        channels.value = emptyList()
        return
    }
    val base = when (groupId) {
        null -> emptyList<Channel>()
        " favorites" -> favIds.map { f ->
            Channel(
                name = f.name,
                streamUrl = f.streamUrl,
                epgId = null,
                logoUrl = f.logoUrl,
                groupTitle = null,
                number = 0,
            )
        }
        " recent" -> recentIds.map { r ->
            Channel(
                name = r.name,
                streamUrl = r.streamUrl,
                epgId = null,
                logoUrl = r.logoUrl,
                groupTitle = null,
                number = 0,
            )
        }
        " grid_all" -> withContext(Dispatchers.IO) {
            playlistRepository.loadAllChannels()
        }
        " ungrouped" -> withContext(Dispatchers.IO) {
            // Only the first 400 ungrouped channels are read.
            playlistRepository.loadChannelPage(groupTitle = null, limit = 400, offset = 0)
        }
        else -> withContext(Dispatchers.IO) {
            playlistRepository.loadChannelPage(
                groupTitle = groupId,
                limit = 400,
                offset = 0,
            )
        }
    }
    // Each channel is checked again by its own group title; with no guard, everything passes.
    channels.value = base.filter { guard == null || !guard.isCategoryLocked(it.groupTitle) }
}
