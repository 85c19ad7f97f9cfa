/*
 * Adapts one downstream collector to many upstream flows: each call to emit casts the incoming
 * value according to the fixed mode and emits exactly one derived value to the wrapped collector.
 * Mode 0 builds a PlaylistConfig from stored preferences. The other modes project lists of
 * entities, rows, cache and VOD entries into sets, maps, sums or sorted, filtered lists. Any mode
 * outside 0–13 falls through to summing StorageItem sizes, so the mode and the upstream value type
 * must be paired correctly by whoever constructs the collector.
 */
package app.data

import kotlinx.coroutines.flow.FlowCollector

/** Maps the values of several upstream flows before passing them on; [mode] selects the mapping. */
class MappingCollector(
    private val delegate: FlowCollector<Any?>,
    private val mode: Int,
) : FlowCollector<Any?> {

    /**
     * Suspends until the delegate has accepted the mapped value, so back-pressure from the
     * downstream collector reaches the upstream flow unchanged.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A value of the wrong type fails here with ClassCastException, and emit never
                // reaches the delegate for that value.
                val prefs = value as androidx.datastore.preferences.core.Preferences
                // Absent keys fall back to defaults: empty strings for name and url, true for auto
                // refresh, zero counts, "FIT" and "DIRECT" for the modes, and 512 * 1024 * 1024 =
                // 536,870,912 bytes for the media cache cap.
                delegate.emit(
                    PlaylistConfig(
                        name = prefs[ChannelQueries.PLAYLIST_NAME] ?: "",
                        url = prefs[ChannelQueries.PLAYLIST_URL] ?: "",
                        lastRefreshedAt = prefs[ChannelQueries.LAST_REFRESHED_AT],
                        lastRefreshError = prefs[ChannelQueries.LAST_REFRESH_ERROR],
                        autoRefreshEnabled = prefs[ChannelQueries.AUTO_REFRESH_ENABLED] ?: true,
                        channelCount = prefs[ChannelQueries.CHANNEL_COUNT] ?: 0,
                        xtreamServer = prefs[ChannelQueries.XTREAM_SERVER],
                        xtreamUsername = prefs[ChannelQueries.XTREAM_USERNAME],
                        xtreamPassword = prefs[ChannelQueries.XTREAM_PASSWORD],
                        defaultDisplayMode = prefs[ChannelQueries.DEFAULT_DISPLAY_MODE] ?: "FIT",
                        mediaCacheMaxBytes = prefs[ChannelQueries.MEDIA_CACHE_MAX_BYTES]
                            ?: (512L * 1024 * 1024),
                        epgUrlFromPlaylist = prefs[ChannelQueries.EPG_URL_FROM_PLAYLIST],
                        epgLastRefreshedAt = prefs[ChannelQueries.EPG_LAST_REFRESHED_AT],
                        epgLastRefreshError = prefs[ChannelQueries.EPG_LAST_REFRESH_ERROR],
                        epgProgrammeCount = prefs[ChannelQueries.EPG_PROGRAMME_COUNT] ?: 0,
                        manualEpgUrl = prefs[ChannelQueries.MANUAL_EPG_URL],
                        accountMode = prefs[ChannelQueries.ACCOUNT_MODE] ?: "DIRECT",
                        playbackBaseUrlOverride = prefs[ChannelQueries.PLAYBACK_BASE_URL_OVERRIDE],
                        preferredSubtitleLanguage = prefs[ChannelQueries.PREFERRED_SUBTITLE_LANGUAGE],
                        secondarySubtitleLanguage = prefs[ChannelQueries.SECONDARY_SUBTITLE_LANGUAGE],
                        radioLastCountry = prefs[ChannelQueries.RADIO_LAST_COUNTRY],
                        textSize = prefs[ChannelQueries.TEXT_SIZE],
                        subtitleStyle = prefs[ChannelQueries.SUBTITLE_STYLE],
                        retirementBannerDismissedDay = prefs[ChannelQueries.RETIREMENT_BANNER_DISMISSED_DAY],
                        defaultAccountProvisioned = prefs[ChannelQueries.DEFAULT_ACCOUNT_PROVISIONED] ?: false,
                    ),
                )
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val entities = value as List<ChannelEntity>
                // Emits a list of the same length and order as the entities, one catalog entry per
                // entity.
                delegate.emit(
                    entities.map { ch ->
                        app.auth2.WidCatalogEntry(
                            name = ch.channelRef,
                            displayName = ch.displayName,
                            logoUrl = ch.logoUrl,
                            type = ch.contentType,
                            quality = ch.description,
                            language = ch.posterUrl,
                            group = ch.category,
                        )
                    },
                )
            }
            2 -> {
                val config = value as PlaylistConfig
                // Emits only the account mode, so the downstream collector sees that one field
                // rather than the whole config.
                delegate.emit(config.accountMode)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val rows = value as List<ChannelRow2>
                // Duplicate channelRef values across rows collapse into one set element.
                delegate.emit(rows.map { it.channelRef }.toSet())
            }
            4 -> {
                // A null ref is allowed by the nullable cast and is forwarded downstream as a null
                // id.
                val ref = value as app.entity.EntityRef?
                delegate.emit(ref?.entityId)
            }
            5 -> {
                // Branches on the runtime type of the state. One branch forwards a value
                // downstream, and every other branch throws, so emit fails for those states.
                val state = value as k1.a0_2<*>
                when (state) {
                    is app.datastore.T_2 -> throw state.b
                    is k1.c_2 -> delegate.emit(state.b)
                    is app.datastore.Q_2,
                    is k1.d0_2,
                    -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val entries = value as List<CacheEntry>
                // An empty list sums to zero.
                delegate.emit(entries.sumOf { it.sizeBytes })
            }
            7 -> {
                val config = value as PlaylistConfig
                delegate.emit(config.accountMode)
            }
            8 -> {
                val rows = value as List<*>
                // Keeps each distinct element once, in order of its first occurrence.
                delegate.emit(rows.toSet())
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val entries = value as List<VodEntry>
                // When two entries share a key, the later one in the list wins.
                delegate.emit(
                    entries.associateBy { e -> e.key },
                )
            }
            10 -> {
                // Example of the filter below: with durationMs 100000 and positionMs 95000, 95000
                // < 90000 is false, so the entry is dropped. With durationMs 0 any position of at
                // least 30000 passes, and 29999 never passes.
                @Suppress("UNCHECKED_CAST")
                val all = value as List<VodEntry>
                // Movies that are unfinished, watched for at least 30 s and, when the duration is known, less than 90% through.
                val eligible = all
                    .filter { e ->
                        e.type == "MOVIE" &&
                            !e.finished &&
                            e.positionMs >= 30000L &&
                            !(e.durationMs > 0L && !(e.positionMs < e.durationMs * 0.9))
                    }
                    .sortedByDescending { e -> e.updatedAt }
                // The list is ordered by updatedAt, most recent first, and may be empty.
                delegate.emit(eligible)
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val allMovies = value as List<VodEntry>
                // Unlike mode 10, finished movies are kept here whatever their position or
                // duration.
                val finished = allMovies
                    .filter { e -> e.type == "MOVIE" && e.finished }
                    .sortedByDescending { e -> e.updatedAt }
                delegate.emit(finished)
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val all = value as List<VodEntry>
                val episodes = all.filter { e -> e.type == "EPISODE" && e.seriesId != null }
                // The !! cannot fail, because the filter above kept only episodes whose seriesId
                // is not null.
                val grouped = episodes.groupBy { e -> e.seriesId!! }
                // groupBy never yields an empty group, so maxByOrNull always finds a
                // representative: the most recently updated episode of the series, whose fields
                // fill the row.
                val seriesRows = grouped.map { (seriesId, eps) ->
                    val representative = eps.maxByOrNull { e -> e.updatedAt }!!
                    app.watch2.SeriesRow(
                        seriesId = seriesId,
                        seriesName = representative.seriesName ?: representative.title,
                        posterUrl = representative.posterUrl,
                        category = representative.category,
                        latestEpisodeLabel = app.util.HashUtil.formatPair(
                            representative.season ?: 0,
                            representative.episode ?: 0,
                            "S",
                            "E",
                        ),
                        updatedAt = representative.updatedAt,
                    )
                }.sortedByDescending { row -> row.updatedAt }
                // One row per series, ordered most recently updated first.
                delegate.emit(seriesRows)
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val entries = value as List<CacheEntry>
                // Keyed by contentKey, and a later entry replaces an earlier one with the same
                // key.
                delegate.emit(entries.associateBy { it.contentKey })
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as List<StorageItem>
                // Every unmatched mode, including negative ones, lands here, and an empty list
                // yields zero.
                delegate.emit(items.sumOf { it.sizeBytes })
            }
        }
    }
}
