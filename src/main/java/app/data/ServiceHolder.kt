package app.data

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * The settings of the playlist in use (PlaylistConfig), kept in shared preferences under the key
 * strings of PlaylistStoreKt. [store] always holds the last written value; every write runs on the
 * IO dispatcher.
 */
class ServiceHolder(context: Context) {
    /** The application context, for the settings' other stores. */
    val context: Context = context.applicationContext

    private val prefs: SharedPreferences =
        this.context.getSharedPreferences("playlist_settings", Context.MODE_PRIVATE)
    private val state = MutableStateFlow(read())

    val store: StateFlow<PlaylistConfig> = state

    /** The same, under the name the guide loader reads. */
    val configFlow: StateFlow<PlaylistConfig> get() = store

    /** A direct M3U playlist: the Xtream fields are cleared. */
    suspend fun saveM3u(name: String, url: String) = edit {
        putString("playlist_name", name).putString("playlist_url", url).putString("account_mode", "DIRECT")
            .remove("xtream_server").remove("xtream_username").remove("xtream_password")
    }

    /** A direct Xtream account; [url] is its get.php playlist. A null epgUrl leaves the manual one. */
    suspend fun saveXtream(name: String, url: String, server: String, username: String, password: String, epgUrl: String?) = edit {
        putString("playlist_name", name).putString("playlist_url", url).putString("account_mode", "DIRECT")
            .putString("xtream_server", server).putString("xtream_username", username).putString("xtream_password", password)
        if (epgUrl != null) putString("manual_epg_url", epgUrl)
    }

    /** Credentials found in an M3U URL (an Xtream get.php link); the playlist URL stays. */
    suspend fun saveXtreamCredentials(server: String, username: String, password: String) = edit {
        putString("xtream_server", server).putString("xtream_username", username).putString("xtream_password", password)
    }

    suspend fun setEpgUrl(url: String?) = edit { putOrRemove("manual_epg_url", url) }

    suspend fun setPlaylistEpgUrl(url: String?) = edit { putOrRemove("epg_url_from_playlist", url) }

    suspend fun setEpgError(message: String) = edit { putString("epg_last_refresh_error", message) }

    suspend fun setEpgProgrammeCount(count: Int) = edit {
        putInt("epg_programme_count", count).putLong("epg_last_refreshed_at", System.currentTimeMillis())
            .remove("epg_last_refresh_error")
    }

    suspend fun setLastError(message: String) = edit { putString("last_refresh_error", message) }

    /** A successful import: its channel count, the time, and no error. */
    suspend fun setChannelCount(count: Int) = edit {
        putInt("channel_count", count).putLong("last_refreshed_at", System.currentTimeMillis()).remove("last_refresh_error")
    }

    /** The media cache's size in bytes (the settings' storage section; 0 for no cache). */
    suspend fun setCacheSize(bytes: Long) = edit { putLong("media_cache_max_bytes", bytes) }

    /** The account's own playlist and guide are set up (AccountProvisioner). */
    suspend fun setDefaultAccountProvisioned() = edit { putBoolean("default_account_provisioned", true) }

    /** The time between two checks of the account's state (StatusViewModel): 15 minutes unless stored. */
    fun checkIntervalMs(): Long = prefs.getLong("status_check_interval_ms", 15L * 60 * 1000)

    private fun SharedPreferences.Editor.putOrRemove(key: String, value: String?) =
        if (value == null) remove(key) else putString(key, value)

    private suspend fun edit(block: SharedPreferences.Editor.() -> Unit) = withContext(Dispatchers.IO) {
        prefs.edit().apply(block).commit()
        state.value = read()
    }

    /** The settings as stored now. */
    fun read(): PlaylistConfig = PlaylistConfig.DEFAULT.copy(
        name = prefs.getString("playlist_name", null) ?: "",
        url = prefs.getString("playlist_url", null) ?: "",
        lastRefreshedAt = prefs.getLong("last_refreshed_at", -1L).takeIf { it >= 0 },
        lastRefreshError = prefs.getString("last_refresh_error", null),
        channelCount = prefs.getInt("channel_count", 0),
        xtreamServer = prefs.getString("xtream_server", null),
        xtreamUsername = prefs.getString("xtream_username", null),
        xtreamPassword = prefs.getString("xtream_password", null),
        epgUrlFromPlaylist = prefs.getString("epg_url_from_playlist", null),
        epgLastRefreshedAt = prefs.getLong("epg_last_refreshed_at", -1L).takeIf { it >= 0 },
        epgLastRefreshError = prefs.getString("epg_last_refresh_error", null),
        epgProgrammeCount = prefs.getInt("epg_programme_count", 0),
        mediaCacheMaxBytes = prefs.getLong("media_cache_max_bytes", PlaylistConfig.DEFAULT.mediaCacheMaxBytes),
        manualEpgUrl = prefs.getString("manual_epg_url", null),
        accountMode = prefs.getString("account_mode", null) ?: "DIRECT",
        defaultAccountProvisioned = prefs.getBoolean("default_account_provisioned", false),
    )

    companion object {
        /** The M3U playlist of an Xtream account: get.php on the server with the credentials. */
        fun buildUrl(server: String, username: String, password: String): String =
            Uri.parse(server.trim().trimEnd('/') + "/get.php").buildUpon()
                .appendQueryParameter("username", username)
                .appendQueryParameter("password", password)
                .appendQueryParameter("type", "m3u_plus")
                .appendQueryParameter("output", "ts")
                .build().toString()
    }
}

/** Settings that name an Xtream account. */
fun PlaylistConfig.isXtream(): Boolean =
    !xtreamServer.isNullOrBlank() && !xtreamUsername.isNullOrBlank() && !xtreamPassword.isNullOrBlank()

/** Settings that name a playlist to load, by URL or by Xtream account. */
fun PlaylistConfig.isConfigured(): Boolean = url.isNotBlank() || isXtream()

/** The same, under the name the daily maintenance reads. */
val PlaylistConfig.isUsable: Boolean get() = isConfigured()

/** Settings that name a guide: a guide URL, an Xtream account's, or the playlist's own (as EpgLoader picks). */
val PlaylistConfig.hasEpg: Boolean get() = !manualEpgUrl.isNullOrBlank() || isXtream() || !epgUrlFromPlaylist.isNullOrBlank()
