// RadioViewModel calls members of the tree's classes by other names: these point each name at the
// member that it means (the session's state and jobs, the repository's reads, the favourite row's
// fields, the directory's refreshes).
package app.radio

import app.auth2.WatchSession
import app.data.Channel
import app.data.RadioCountryEntity
import app.data.WidFavoriteCacheEntity
import app.epg.GuideRepository
import app.media2.DataHolder2
import app.playlist2.PlaylistRepository
import radio.api.refreshCountries
import radio.api.refreshStationsByCountry

internal val WatchSession.stateHolder get() = state
internal val WatchSession.pollJob get() = heartbeatJob
internal var WatchSession.generation
    get() = currentWidId
    set(value) { currentWidId = value }
internal var WatchSession.connectJob
    get() = watchJob
    set(value) { watchJob = value }

internal fun PlaylistRepository.categories() = categories
internal val PlaylistRepository.recent get() = recentlyWatched
internal suspend fun PlaylistRepository.loadChannels(groupTitle: String?, limit: Int, offset: Int) = loadChannelPage(groupTitle, limit, offset)
internal suspend fun PlaylistRepository.pendingFavoriteChanges() = getPendingFavorites()
internal val WidFavoriteCacheEntity.action get() = pendingOp
internal val WidFavoriteCacheEntity.channelId get() = channelRef

internal val Channel.group get() = groupTitle
internal val ChannelPageState.isLoading get() = loading
internal val GuideRepository.flow get() = stateView

internal suspend fun DataHolder2.syncCountries() = refreshCountries()
internal suspend fun DataHolder2.syncStations(country: RadioCountryEntity) = refreshStationsByCountry(country.code)
