/*
 * Gives PlaylistConfig's stored fields the read-only names the settings screen uses, reads the
 * stored language tag from shared preferences, and maps each ModeType to its text-size label. Each
 * property is a getter, so every read shows the config as it is then.
 */
package app.ui

import app.data.PlaylistConfig


// The source settings under the names that app.ui.SettingsContent reads them by.
val PlaylistConfig.providerType: String get() = accountMode
val PlaylistConfig.id: String get() = url
/**
 * When xtreamServer is null, the playlist URL serves as the server.
 */
val PlaylistConfig.serverUrl: String get() = xtreamServer ?: url
val PlaylistConfig.fallbackUrl: String? get() = playbackBaseUrlOverride
val PlaylistConfig.customGuideUrl: String? get() = manualEpgUrl
val PlaylistConfig.playlistGuideUrl: String? get() = epgUrlFromPlaylist
val PlaylistConfig.guideError: String? get() = epgLastRefreshError
val PlaylistConfig.guideLoadedAt: Long? get() = epgLastRefreshedAt
val PlaylistConfig.guideChannelCount: Int get() = epgProgrammeCount
val PlaylistConfig.cacheSize: Long get() = mediaCacheMaxBytes
val PlaylistConfig.lastError: String? get() = lastRefreshError
val PlaylistConfig.autoRefresh: Boolean get() = autoRefreshEnabled
val PlaylistConfig.aspectRatio: String get() = defaultDisplayMode
val PlaylistConfig.theme: String? get() = textSize

/** The app's language as stored (preferences `talmevio_language`, which LanguageContextWrapper applies at the start), else the default locale's. */
val PlaylistConfig.language: String
    /**
     * A composable getter, so it can only be read during composition; a missing language_tag falls
     * back to the default locale's tag.
     */
    @androidx.compose.runtime.Composable get() = androidx.compose.ui.platform.LocalContext.current
        .getSharedPreferences("talmevio_language", android.content.Context.MODE_PRIVATE).getString("language_tag", null)
        ?: java.util.Locale.getDefault().toLanguageTag()

/** The appearance option [key] names (ThemeOption is the text size). */
fun app.ui.theme.ModeType.Companion.fromKey(key: String?): app.ui.theme.ModeType = fromValue(key)

/**
 * The when covers every entry, so a new ModeType entry needs a label here for this to compile.
 */
val app.ui.theme.ModeType.labelRes: Int
    get() = when (this) {
        app.ui.theme.ModeType.EXTRA_SMALL -> eu.talmevio.iptv.R.string.settings_text_size_extra_small
        app.ui.theme.ModeType.SMALL -> eu.talmevio.iptv.R.string.settings_text_size_small
        app.ui.theme.ModeType.MEDIUM -> eu.talmevio.iptv.R.string.settings_text_size_medium
        app.ui.theme.ModeType.LARGE -> eu.talmevio.iptv.R.string.settings_text_size_large
        app.ui.theme.ModeType.EXTRA_LARGE -> eu.talmevio.iptv.R.string.settings_text_size_extra_large
    }
