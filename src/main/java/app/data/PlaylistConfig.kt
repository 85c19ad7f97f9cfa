/*
 * Holds one playlist's settings as an immutable record: its name and address, Xtream server
 * credentials, refresh and guide status with counts, display, subtitle and text preferences, and
 * account flags. DEFAULT supplies the fallback values, and the epgEnabled extension delegates to
 * SettingsRules.isEpgEnabled.
 */
package app.data

/**
 * DEFAULT passes its arguments by position, so reordering these fields of the same type, such as
 * the many nullable strings, would silently shift values into the wrong properties.
 */
data class PlaylistConfig(
    val name: String,
    val url: String,
    val lastRefreshedAt: Long?,
    val lastRefreshError: String?,
    val autoRefreshEnabled: Boolean,
    val channelCount: Int,
    val xtreamServer: String?,
    val xtreamUsername: String?,
    val xtreamPassword: String?,
    val defaultDisplayMode: String,
    val mediaCacheMaxBytes: Long,
    val epgUrlFromPlaylist: String?,
    val epgLastRefreshedAt: Long?,
    val epgLastRefreshError: String?,
    val epgProgrammeCount: Int,
    val manualEpgUrl: String?,
    val accountMode: String,
    val playbackBaseUrlOverride: String?,
    val preferredSubtitleLanguage: String?,
    val secondarySubtitleLanguage: String?,
    val radioLastCountry: String?,
    val textSize: String?,
    val subtitleStyle: String?,
    val retirementBannerDismissedDay: Long?,
    val defaultAccountProvisioned: Boolean
) {

    /**
     * DEFAULT turns auto refresh on and sets "FIT" display and "DIRECT" account mode; 512L makes
     * the cache product a Long, giving 536870912 bytes with no Int overflow.
     */
    companion object {

        // Default configuration.
        @JvmField
        val DEFAULT: PlaylistConfig = PlaylistConfig(
            "", "", null, null, true, 0,
            null, null, null,
            "FIT", 512L * 1024 * 1024,
            null, null, null, 0,
            null, // manualEpgUrl
            "DIRECT", // accountMode
            null, // playbackBaseUrlOverride
            null, // preferredSubtitleLanguage
            null, // secondarySubtitleLanguage
            null, // radioLastCountry
            null, // textSize
            null, // subtitleStyle
            null, // retirementBannerDismissedDay
            false // defaultAccountProvisioned
        )
    }
}

/** Whether a guide address is set (from the playlist or by hand), as the first EPG refresh (groupCountsLoader) reads it. */
val PlaylistConfig.epgEnabled: Boolean get() = model.SettingsRules.isEpgEnabled(this)
