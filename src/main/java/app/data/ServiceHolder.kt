package app.data

import android.content.Context
import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import app.prefs.PrefKey
import app.prefs.editPrefs
import app.prefs.remove
import app.prefs.set
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

/** The app's settings store (DataStore preferences, `datastore/settings.preferences_pb`): one per file in the process. */
val Context.dataStore: DataStore<Preferences>
    get() = ServiceHolder.storeFor(this)

/**
 * The settings of the playlist in use (PlaylistConfig) in DataStore preferences, under the keys of
 * PlaylistStoreKt, written through the edit blocks of app.data; [store] holds the settings as last
 * written or read. An application created again in the same process finds the same store.
 */
class ServiceHolder(context: Context) {
    /** The application context, for the settings' other stores. */
    val context: Context = context.applicationContext

    val dataStore: DataStore<Preferences> = storeFor(context)

    /** The settings each time the store changes. */
    @Suppress("UNCHECKED_CAST")
    val configFlow: Flow<PlaylistConfig> = FlowIndexWrapper(dataStore.data, 0) as Flow<PlaylistConfig>

    /** The same, under the name the activation step (SourceValidator) reads. */
    val sourceFlow: Flow<PlaylistConfig> get() = configFlow

    private val state = MutableStateFlow(runBlocking { configFlow.first() })

    val store: StateFlow<PlaylistConfig> = state

    /** The same settings, under the name the start's read of the secondary subtitle language (SourceFetchCoroutine) gives them. */
    val settingsFlow: StateFlow<PlaylistConfig> get() = store

    init {
        scope.launch { observe() }
    }

    /** Keeps [store] at the stored settings, also after edits that other classes make. */
    suspend fun observe() = dataStore.data.collect { state.value = read(it) }

    /** A direct M3U playlist: the Xtream fields and the playback override are cleared. */
    suspend fun saveM3u(name: String, url: String) = editWith(SourcePrefsSuspend(name, url, null, null, null, null, this, null))

    /** A direct Xtream account; [url] is its get.php playlist. */
    suspend fun saveXtream(name: String, url: String, server: String, username: String, password: String, playbackUrl: String?) =
        editWith(SourcePrefsSuspend(name, url, server, username, password, playbackUrl, this, null))

    /** Credentials found in an M3U URL (an Xtream get.php link); the playlist URL stays. */
    suspend fun saveXtreamCredentials(server: String, username: String, password: String) =
        editWith(ThreeValueSuspend(server, username, password, null))

    suspend fun setEpgUrl(url: String?) = edit { it.putOrRemove(manualEpgUrl, url) }

    /** The same, under the name that the source form's guide import calls it by. */
    suspend fun saveGuideUrl(url: String?) = setEpgUrl(url)

    /** The same, under the name that the source form's connect step calls it by. */
    suspend fun storeEpg(url: String?) = setEpgUrl(url)

    suspend fun setPlaylistEpgUrl(url: String?) = edit { it.putOrRemove(epgUrlFromPlaylist, url) }

    suspend fun setEpgError(message: String) = edit { it[epgLastRefreshError] = message }

    suspend fun setEpgProgrammeCount(count: Int) = edit {
        it[epgProgrammeCount] = count
        it[epgLastRefreshedAt] = System.currentTimeMillis()
        it.remove(epgLastRefreshError)
    }

    suspend fun setLastError(message: String) = edit { it[lastRefreshError] = message }

    /** A successful import: its channel count, the time, and no error. */
    suspend fun setChannelCount(count: Int) = edit {
        it[channelCount] = count
        it[lastRefreshedAt] = System.currentTimeMillis()
        it.remove(lastRefreshError)
    }

    /** The media cache's size in bytes (the settings' storage section; 0 for no cache). */
    suspend fun setCacheSize(bytes: Long) = edit { it[mediaCacheMaxBytes] = bytes }

    /** The account's mode under [name] (WriteDefaultPrefs): the direct playlist, its Xtream account and guide URL go. */
    suspend fun updateSource(name: String) = editWith(WriteDefaultPrefs(name, this, null))

    /** The default account source is set up (SourceRefresher, AccountProvisioner): it is not provisioned again. */
    suspend fun markConfigured() = edit { it[defaultAccountProvisioned] = true }

    /** The code that ValidateAndSendCoroutine stores (OptionalValueSuspend, `effectivePlaylistId`; a blank one goes). */
    suspend fun setCode(code: String?) = editWith(OptionalValueSuspend(code, null))

    /** No playlist in use: its name, URL, refresh state, Xtream account and playback override go. */
    suspend fun resetSource() = editWith(DefaultsResetSuspendLambda(this, null))

    /** The account signed out: the next account's own playlist and guide are set up again. */
    suspend fun clearDefaultAccountProvisioned() = edit { it.remove(defaultAccountProvisioned) }

    /** The time between two checks of the account's state (StatusViewModel): 15 minutes. */
    fun checkIntervalMs(): Long = 15L * 60 * 1000

    private fun MutablePreferences.putOrRemove(key: PrefKey, value: String?) {
        if (value == null) remove(key) else set(key, value)
    }

    /**
     * Runs one of the edit blocks of app.data (a suspend lambda on MutablePreferences). Edits run one at a time, so
     * that one that ended before another cannot set [store] to its older result after the other's; off the caller's
     * thread, so that one whose caller's thread waits for another edit still ends.
     */
    private suspend fun editWith(block: Any) = withContext(Dispatchers.IO) {
        edits.withLock { state.value = read(editPrefs(dataStore, block)) }
    }

    private suspend fun edit(block: suspend (MutablePreferences) -> Unit) = withContext(Dispatchers.IO) {
        edits.withLock { state.value = read(dataStore.edit(block)) }
    }

    /** The settings as stored now. */
    fun read(): PlaylistConfig = state.value

    /** The settings in [prefs]: MappingCollector's mode 0 maps them (its delegate keeps the result; nothing suspends). */
    fun read(prefs: Preferences): PlaylistConfig {
        var config: PlaylistConfig? = null
        suspend { MappingCollector({ config = it as PlaylistConfig }, 0).emit(prefs) }
            .startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })
        return config!!
    }

    companion object {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        private val edits = Mutex()
        private val stores = HashMap<String, DataStore<Preferences>>()

        /** DataStore allows one store per file at a time: each file's store is made once. */
        @JvmStatic
        fun storeFor(context: Context): DataStore<Preferences> = synchronized(stores) {
            val file = context.applicationContext.preferencesDataStoreFile("settings")
            stores.getOrPut(file.absolutePath) { PreferenceDataStoreFactory.create(scope = scope) { file } }
        }

        /**
         * The edit blocks that put another playlist in place (SourcePrefsSuspend), the account's
         * defaults (WriteDefaultPrefs) or none (DefaultsResetSuspendLambda) hand their preferences
         * to the holder, which writes into the same edit: the guide's refresh state of the playlist
         * before (its time, error and programme count) goes with it, as the playlist's own does.
         */
        @JvmStatic
        fun write(holder: ServiceHolder, prefs: o1.b_2) {
            prefs.d(epgLastRefreshedAt)
            prefs.d(epgLastRefreshError)
            prefs.e(epgProgrammeCount, 0)
        }

        @JvmStatic
        fun seed(holder: ServiceHolder, prefs: o1.b_2) = write(holder, prefs)

        @JvmStatic
        fun resetPreferences(holder: ServiceHolder, prefs: o1.b_2) = write(holder, prefs)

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

/** Settings already in the account's mode: the activation step (SourceValidator) switches nothing then. */
fun isDisabled(config: PlaylistConfig): Boolean = config.accountMode == "TALMEVIO"

/** Settings that name an Xtream account. */
fun PlaylistConfig.isXtream(): Boolean =
    !xtreamServer.isNullOrBlank() && !xtreamUsername.isNullOrBlank() && !xtreamPassword.isNullOrBlank()

/** Settings that name a playlist to load, by URL or by Xtream account. */
fun PlaylistConfig.isConfigured(): Boolean = url.isNotBlank() || isXtream()

/** The same, under the name the daily maintenance reads. */
val PlaylistConfig.isUsable: Boolean get() = isConfigured()

/** Settings that name a guide: a guide URL, an Xtream account's, or the playlist's own (as EpgLoader picks). */
val PlaylistConfig.hasEpg: Boolean get() = !manualEpgUrl.isNullOrBlank() || isXtream() || !epgUrlFromPlaylist.isNullOrBlank()
