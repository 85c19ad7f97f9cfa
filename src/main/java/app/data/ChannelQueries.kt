/*
 * Exposes the settings' DataStore preference keys as static typed fields, plus two static suspend
 * wrappers, for Java callers that read them by these names. Both wrappers cast the repository they
 * receive to ChannelRepository2 before delegating to the playlist store's functions.
 * updateProgress also copies the rows into a new ArrayList and casts that list unchecked to the
 * favourite-cache entity type.
 */
package app.data

/** The settings' preference keys (PlaylistStoreKt's) under the names MappingCollector reads them by, typed as it reads them. */
object ChannelQueries {
    /**
     * Each key is built once, when the object is first touched, from the top-level declaration of
     * the matching camel-case name. Its type argument is the type that callers read the value as.
     */
    @JvmField val PLAYLIST_NAME = playlistName.key<String>()
    @JvmField val PLAYLIST_URL = playlistUrl.key<String>()
    @JvmField val LAST_REFRESHED_AT = lastRefreshedAt.key<Long>()
    @JvmField val LAST_REFRESH_ERROR = lastRefreshError.key<String>()
    @JvmField val AUTO_REFRESH_ENABLED = autoRefreshEnabled.key<Boolean>()
    @JvmField val CHANNEL_COUNT = channelCount.key<Int>()
    @JvmField val XTREAM_SERVER = xtreamServer.key<String>()
    @JvmField val XTREAM_USERNAME = xtreamUsername.key<String>()
    @JvmField val XTREAM_PASSWORD = xtreamPassword.key<String>()
    @JvmField val DEFAULT_DISPLAY_MODE = defaultDisplayMode.key<String>()
    @JvmField val MEDIA_CACHE_MAX_BYTES = mediaCacheMaxBytes.key<Long>()
    @JvmField val EPG_URL_FROM_PLAYLIST = epgUrlFromPlaylist.key<String>()
    @JvmField val EPG_LAST_REFRESHED_AT = epgLastRefreshedAt.key<Long>()
    @JvmField val EPG_LAST_REFRESH_ERROR = epgLastRefreshError.key<String>()
    @JvmField val EPG_PROGRAMME_COUNT = epgProgrammeCount.key<Int>()
    @JvmField val MANUAL_EPG_URL = manualEpgUrl.key<String>()
    @JvmField val ACCOUNT_MODE = accountMode.key<String>()
    @JvmField val PLAYBACK_BASE_URL_OVERRIDE = playbackBaseUrlOverride.key<String>()
    @JvmField val PREFERRED_SUBTITLE_LANGUAGE = preferredSubtitleLanguage.key<String>()
    @JvmField val SECONDARY_SUBTITLE_LANGUAGE = secondarySubtitleLanguage.key<String>()
    @JvmField val RADIO_LAST_COUNTRY = radioLastCountry.key<String>()
    @JvmField val TEXT_SIZE = textSize.key<String>()
    @JvmField val SUBTITLE_STYLE = subtitleStyle.key<String>()
    @JvmField val RETIREMENT_BANNER_DISMISSED_DAY = retirementBannerDismissedDay.key<Long>()
    @JvmField val DEFAULT_ACCOUNT_PROVISIONED = defaultAccountProvisioned.key<Boolean>()

    /** PlaylistStoreKt's clearPlaylistData, as ContinuationInvoker and StateContinuation call it. */
    @JvmStatic suspend fun loadState(repository: ProgressRepository) = clearPlaylistData(repository as ChannelRepository2)

    /** PlaylistStoreKt's updateRefreshState, as ProgressContinuation calls it (its list is typed as the first commit's, erased: the rows go on unread). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic suspend fun updateProgress(repository: ProgressRepository, scope: String, text: List<ChannelEntity>, time: Long) =
        updateRefreshState(repository as ChannelRepository2, scope, ArrayList(text) as ArrayList<FavoriteCacheEntity>, time)
}
