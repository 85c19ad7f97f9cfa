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
import app.playlist2.widFavoriteDao
import radio.api.addFavorite
import radio.api.refreshCountries
import radio.api.seedCountriesIfEmpty
import radio.api.refreshStationsByCountry

internal val WatchSession.stateHolder get() = state

internal val parental.PinGuard.enabled get() = enabledState
internal val parental.PinGuard.clock get() = currentTime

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

internal fun app.download.DownloadRegistry.setActive(key: String, active: Boolean) = updateActive(key, active)

/** A favourite or recent row as a channel, under the parameter names the radio's lists pass. */
internal fun Channel(name: String, url: String, epgId: String?, logo: String?, group: String?, position: Int): Channel =
    Channel(name = name, streamUrl = url, epgId = epgId, logoUrl = logo, groupTitle = group, number = position)
internal val app.data.FavoriteEntity.logo get() = tvgLogo
internal val app.data.RecentlyWatchedEntity.logo get() = tvgLogo

internal fun ChannelPageState.copy(query: String = this.query, items: List<Channel> = this.items, total: Int = this.total, isLoading: Boolean) =
    copy(query = query, items = items, total = total, loading = isLoading)

internal val PlaylistRepository.status get() = config
internal val PlaylistRepository.groups get() = categories
internal val PlaylistRepository.hiddenGroups get() = favoriteUrls

internal fun BrowseUiState.copy(status: app.data.PlaylistConfig, groups: List<app.data.GroupCount>) = copy(config = status, groupCounts = groups)

/** The guide's source for the radio's pager: the signed-in account's server. */
internal suspend fun app.auth2.DeviceAuthApi.fetchProgramGuide(): String? = loadCredentials()?.baseUrl

/** The names that the radio's jobs (CountrySelector, CategoryCountUpdater, ExpiryCheckTask) give the same members. */
internal suspend fun DataHolder2.seedCountries() = seedCountriesIfEmpty()
internal val PlaylistRepository.appSettings get() = config
internal suspend fun RadioViewModel.loadStations(groupKey: String?, offset: Int) = loadPage(groupKey, offset)
internal suspend fun checkExpiry(client: DataHolder2, station: app.data.RadioStationEntity, countryName: String, addedAt: Long) =
    client.addFavorite(station, countryName, addedAt)

/** The account guide's names in its jobs: ChannelProgramLoader's pager and programmes list, PlayerStopper's refresh of the guide's status. */
internal val RadioViewModel.pagingConfig: GuideRepository get() = guideRepository
internal val RadioViewModel.queueState get() = epgProgrammes
internal val RadioViewModel.player: GuideRepository get() = guideRepository
internal suspend fun GuideRepository.stop() = fetchStatus()

/** The recents under the name PlaylistCollector reads. */
internal val PlaylistRepository.playlist get() = recentlyWatched

/** The account catalogue's job (StationLoader): the watch session's client, and a failure's text as the session words it. */
internal val RadioViewModel.api: WatchSession get() = session
internal fun RadioViewModel.errorMessageFor(error: Throwable): String =
    (error as? app.auth2.AuthException)?.let { session.messageFor(it) } ?: error.message ?: error.toString()

/** The account favourites' refresh (StationRefresher): the favourite cache's writer, and the fields of the refs and entries under its names. */
internal val PlaylistRepository.writerFunction: app.data.ChannelWriter? get() = widFavoriteDao
/**
 * The cache replaced by the tree's ChannelReplacer: the rows with pending changes kept, in one transaction (its list's
 * type is the merged row type, ChannelEntity; LambdaInvoker kind 5 hands the list on as the favourite rows).
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun app.data.ChannelWriter.replaceAll(rows: List<app.data.FavoriteCacheEntity>) =
    app.playlist2.ChannelReplacer(this, ArrayList<Any?>(rows) as ArrayList<app.data.ChannelEntity>)()
internal val app.auth2.WidFavoriteRef.href: String get() = channelRef
internal val app.auth2.WidFavoriteRef.timestamp: Long? get() = addedAtMs
internal val app.auth2.WidCatalogEntry.href: String get() = channelRef
internal val app.auth2.WidCatalogEntry.title: String get() = displayName
internal val app.auth2.WidCatalogEntry.image: String? get() = logoUrl

/** The account favourite's toggle (LoadTask): the watch session, and the change cached with its REMOVE, or its ADD, until the account takes it. */
internal val RadioViewModel.widClient: WatchSession get() = session
internal suspend fun logSourceChange(dao: app.data.ChannelWriter, channelRef: String, name: String, logo: String, removed: Boolean) =
    app.playlist2.LogSourceChangeJob(dao, channelRef, name, logo, !removed).run()

/** The account favourites' cache, whose changes PagesStateCollector hands on unfiltered (ViewModelCollector kind 1 sends them). */
internal val PlaylistRepository.pages get() = observeFavorites()
