package model

import app.data.PlaylistConfig

/** Rules read from a source's settings. */
object SettingsRules {
    /** A guide is on when the playlist names one or the viewer set one. */
    fun isEpgEnabled(config: PlaylistConfig): Boolean =
        !config.manualEpgUrl.isNullOrBlank() || !config.epgUrlFromPlaylist.isNullOrBlank()
}
