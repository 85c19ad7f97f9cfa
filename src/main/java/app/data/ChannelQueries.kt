package app.data

/** The settings' preference keys (PlaylistStoreKt's) under the names MappingCollector reads them by. */
object ChannelQueries {
    @JvmField val PLAYLIST_NAME = playlistName
    @JvmField val PLAYLIST_URL = playlistUrl
    @JvmField val LAST_REFRESHED_AT = lastRefreshedAt
    @JvmField val LAST_REFRESH_ERROR = lastRefreshError
    @JvmField val AUTO_REFRESH_ENABLED = autoRefreshEnabled
    @JvmField val CHANNEL_COUNT = channelCount
    @JvmField val XTREAM_SERVER = xtreamServer
    @JvmField val XTREAM_USERNAME = xtreamUsername
    @JvmField val XTREAM_PASSWORD = xtreamPassword
    @JvmField val DEFAULT_DISPLAY_MODE = defaultDisplayMode
    @JvmField val MEDIA_CACHE_MAX_BYTES = mediaCacheMaxBytes
    @JvmField val EPG_URL_FROM_PLAYLIST = epgUrlFromPlaylist
    @JvmField val EPG_LAST_REFRESHED_AT = epgLastRefreshedAt
    @JvmField val EPG_LAST_REFRESH_ERROR = epgLastRefreshError
    @JvmField val EPG_PROGRAMME_COUNT = epgProgrammeCount
    @JvmField val MANUAL_EPG_URL = manualEpgUrl
    @JvmField val ACCOUNT_MODE = accountMode
    @JvmField val PLAYBACK_BASE_URL_OVERRIDE = playbackBaseUrlOverride
    @JvmField val PREFERRED_SUBTITLE_LANGUAGE = preferredSubtitleLanguage
    @JvmField val SECONDARY_SUBTITLE_LANGUAGE = secondarySubtitleLanguage
    @JvmField val RADIO_LAST_COUNTRY = radioLastCountry
    @JvmField val TEXT_SIZE = textSize
    @JvmField val SUBTITLE_STYLE = subtitleStyle
    @JvmField val RETIREMENT_BANNER_DISMISSED_DAY = retirementBannerDismissedDay
    @JvmField val DEFAULT_ACCOUNT_PROVISIONED = defaultAccountProvisioned

    /** PlaylistStoreKt's clearPlaylistData, as ContinuationInvoker and StateContinuation call it. */
    @JvmStatic suspend fun loadState(repository: ProgressRepository) = clearPlaylistData(repository as ChannelRepository2)

    /** PlaylistStoreKt's updateRefreshState, as ProgressContinuation calls it. */
    @JvmStatic suspend fun updateProgress(repository: ProgressRepository, scope: String, text: List<ChannelEntity>, time: Long) =
        updateRefreshState(repository as ChannelRepository2, scope, ArrayList(text), time)
}
