/*
 * Runs one account-bound watch session at a time against the streaming API. startWatching ends any
 * session still known, waits a short delay, asks the server for a new session, then sends a
 * heartbeat every interval until the server reports an end or a later start or stop cancels it.
 * Progress is published through one state flow, moving from Idle through Starting to Watching or
 * Ended. A generation counter, bumped by every start and stop, lets coroutines that resume late
 * see they were superseded and leave the state alone. The account calls load stored credentials,
 * run one request through the session client and turn account failures into a failed Result.
 */
package app.auth2

import app.download.DownloadRegistry
import app.stream.Failed
import app.stream.Fresh
import app.stream.LoadResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Owns the account-bound watch session: starting and stopping it, reacting to
 * server-side session ends, and the account calls that need stored credentials.
 */
@Suppress("UNCHECKED_CAST")
class WatchSession(
    internal val api: StreamApiClient,
    private val credentialStore: CredentialStore,
    private val scope: CoroutineScope,
) : DeviceAuthClient {
    /**
     * Pause between heartbeat calls once a session is running; also exposed as timeoutMillis.
     */
    private val heartbeatIntervalMs = 30_000L
    /**
     * Wait before the start request is sent. A quick run of startWatching calls cancels each
     * earlier job while it is still in this delay, so only the last one reaches the server.
     */
    private val startDelayMs = 350L

    /**
     * Backing flow of state. Besides this class, only callers of stateHolder can write it.
     */
    private val setState = MutableStateFlow<WatchState>(WatchState.Idle)
    val state: StateFlow<WatchState> = setState

    /**
     * Every server call in this class goes through this client, either through withSession with a
     * token or through request with a lambda object.
     */
    private val client = SessionClient(api, credentialStore)

    // Bumped on every start/stop so stale watch coroutines can tell they were superseded.
    private var currentGeneration = 0

    /**
     * Server id of the confirmed session, or null while none is confirmed. Start and stop both
     * read it to decide whether an endWatch call is owed.
     */
    private var activeSessionId: String? = null

    /**
     * refreshPlayback needs this and activeSessionId to both be non-null before it asks for
     * playback.
     */
    private var activeChannelRef: String? = null

    /**
     * Launched straight into scope, not as a child of watchJob, so cancelling watchJob does not
     * stop it. That is why it is tracked and cancelled on its own.
     */
    private var heartbeatJob: Job? = null

    private var watchJob: Job? = null

    fun startWatching(channelRef: String, displayName: String, warm: Boolean) {
        // Both jobs are cancelled first, so an old heartbeat or a pending start cannot keep
        // writing state once the new start begins.
        heartbeatJob?.cancel()
        watchJob?.cancel()
        // Captured for the stale checks below. For example, start (generation 1) and then stop
        // (generation 2): the first job resumes with 1 != 2 and drops its result.
        val generation = ++currentGeneration
        DownloadRegistry.updateActive("wid", true)
        // The old id is read before the fields are cleared, so the best-effort end call targets
        // the session being replaced.
        val previous = activeSessionId
        val nested = scope
        if (previous != null) {
            // The end call runs in its own coroutine, so the new start does not wait for it and is
            // not affected if it fails.
            nested.launch {
                val credentials = credentialStore.load() ?: return@launch
                try {
                    client.withSession(credentials) { token -> api.endWatch(token, previous) }
                } catch (e: AccountException) {
                    // Ending the old session is best effort.
                }
            }
        }
        // Cleared at once, so refreshPlayback rejects the old session id while the new one is
        // starting.
        activeSessionId = null
        activeChannelRef = null
        setState.value = WatchState.Starting
        watchJob =
            nested.launch {
                delay(startDelayMs)
                // Without stored credentials the start ends with a "not signed in" message, but
                // only if no newer start or stop has happened since.
                val credentials = credentialStore.load() ?: run {
                    if (generation == currentGeneration) setState.value = WatchState.Ended("Not signed in to a Corvana Account.")
                    return@launch
                }
                try {
                    val started = client.withSession(credentials) { token -> api.startWatch(token, channelRef, displayName, warm) }
                    // Checked after the network call returns. A stop or start made during that
                    // call has bumped the generation, so this result is dropped without touching
                    // fields or state.
                    if (generation != currentGeneration) return@launch
                    activeSessionId = started.sessionId
                    activeChannelRef = channelRef
                    setState.value = WatchState.Watching(started.id, channelRef, false)
                    // The heartbeat keeps the credentials loaded for the start and the started
                    // session id for its whole life.
                    heartbeatJob =
                        nested.launch {
                            while (true) {
                                delay(heartbeatIntervalMs)
                                try {
                                    client.withSession(credentials) { token -> api.heartbeat(token, started.sessionId) }
                                } catch (e: SessionEndedException) {
                                    // A server-side end stops the loop and moves the state to
                                    // Ended. Any other account failure is swallowed and the loop
                                    // keeps going.
                                    onSessionEnded(null)
                                    break
                                } catch (e: AccountException) {
                                    // A missed heartbeat is retried on the next tick.
                                }
                            }
                        }
                } catch (e: SessionEndedException) {
                    // The server refused the start because the session was already over. This is
                    // reported the same way as an end during heartbeats.
                    if (generation == currentGeneration) onSessionEnded(null)
                } catch (e: AccountException) {
                    // Other failures become Ended with the user-facing text from messageFor.
                    if (generation == currentGeneration) setState.value = WatchState.Ended(messageFor(e))
                }
            }
    }

    /**
     * Stops everything and tells the server, without waiting for the reply.
     */
    fun stopWatching() {
        watchJob?.cancel()
        // Bumped so that a start still in flight drops its result when it resumes.
        currentGeneration++
        DownloadRegistry.updateActive("wid", false)
        heartbeatJob?.cancel()
        heartbeatJob = null
        // Same capture-then-clear order as in startWatching, so the end call uses the id that was
        // running.
        val previous = activeSessionId
        activeSessionId = null
        activeChannelRef = null
        if (previous != null) {
            scope.launch {
                val credentials = credentialStore.load() ?: return@launch
                try {
                    client.withSession(credentials) { token -> api.endWatch(token, previous) }
                } catch (e: AccountException) {
                    // Ending the session is best effort.
                }
            }
        }
        // Idle is set right away, before the background end call finishes.
        setState.value = WatchState.Idle
    }

    /** Called when the server reports that the watch session is over; [reason] is the server's code. */
    fun onSessionEnded(reason: String?) {
        // Any reason other than the four known codes, including null, falls through to the generic
        // message. Both internal callers pass null.
        DownloadRegistry.updateActive("wid", false)
        val message =
            when (reason) {
                "device_revoked" -> "This device's access has been revoked."
                "admin_force_terminated" -> "This session was ended by an administrator."
                "heartbeat_expired" -> "This session ended because the connection was lost."
                "concurrency_limit_superseded" -> "This session was ended because another device started watching."
                else -> "This session has ended."
            }
        // Only the session id is cleared, which is enough for refreshPlayback to refuse later
        // refreshes. The channel ref stays as it was.
        activeSessionId = null
        setState.value = WatchState.Ended(message)
    }

    /** Fetches fresh playback details for the running session [sessionId]. */
    suspend fun refreshPlayback(sessionId: String): LoadResult {
        val currentId = activeSessionId
        val channelRef = activeChannelRef
        val credentials = credentialStore.load()
        // The session is refused unless it is the one currently confirmed. For example, a refresh
        // for the session id "a" after a restart made "b" current returns Failed without any
        // network call.
        if (currentId == null || channelRef == null || credentials == null || currentId != sessionId) {
            return Failed("This session has ended.")
        }
        return try {
            // Prefer credentials stored in the meantime, if any.
            val latest = credentialStore.load() ?: credentials
            val grant = client.withSession(latest) { token -> api.playback(token, currentId, channelRef) }
            // The grant's URL and restrictions become a Fresh load result.
            Fresh(grant.url, grant.restrictions)
        } catch (e: SessionEndedException) {
            // A server-side end found here also moves the watch state to Ended, not just this
            // result.
            onSessionEnded(null)
            Failed("This session has already ended.")
        } catch (e: AccountException) {
            Failed(messageFor(e))
        }
    }

    /**
     * Unlike the watch calls, failures here only go into the Result and never change state.
     */
    @JvmName("switchChannel")
    suspend fun switchChannel(ref: String): Result<Unit> {
        val credentials = credentialStore.load()
            ?: return Result.failure(IllegalStateException("Not signed in to a Corvana Account."))
        return try {
            client.withSession(credentials) { token -> api.switchChannel(token, ref) }
            Result.success(Unit)
        } catch (e: AccountException) {
            Result.failure(e)
        }
    }

    suspend fun addFavorite(channelRef: String): Result<Unit> {
        val credentials = credentialStore.load()
            ?: return Result.failure(IllegalStateException("Not signed in to a Corvana Account."))
        return try {
            // This and removeFavorite differ only in the last argument given to FavoriteLambda (0
            // here, 4 there). Both go through request, not withSession.
            client.request(credentials, FavoriteLambda(this, channelRef, 0))
            Result.success(Unit)
        } catch (e: AccountException) {
            Result.failure(e)
        }
    }

    suspend fun removeFavorite(channelRef: String): Result<Unit> {
        val credentials = credentialStore.load()
            ?: return Result.failure(IllegalStateException("Not signed in to a Corvana Account."))
        return try {
            client.request(credentials, FavoriteLambda(this, channelRef, 4))
            Result.success(Unit)
        } catch (e: AccountException) {
            Result.failure(e)
        }
    }

    @JvmName("removeDevice")
    suspend fun removeDevice(deviceId: String): Result<Unit> {
        val credentials = credentialStore.load()
            ?: return Result.failure(IllegalStateException("Not signed in to a Corvana Account."))
        return try {
            client.withSession(credentials) { token -> api.removeDevice(token, deviceId) }
            Result.success(Unit)
        } catch (e: AccountException) {
            Result.failure(e)
        }
    }

    /**
     * The answer is left untyped. clearAccount casts it to AccountInfo.
     */
    @JvmName("fetchAccount")
    suspend fun fetchAccount(): Result<Any?> {
        val credentials = credentialStore.load()
            ?: return Result.failure(IllegalStateException("Not signed in to a Corvana Account."))
        return try {
            Result.success(client.withSession(credentials) { token -> api.account(token) })
        } catch (e: AccountException) {
            Result.failure(e)
        }
    }

    /** fetchAccount's answer as the account summary (AccountStatusFetcher) reads it. */
    override suspend fun clearAccount(): Result<AccountInfo> = fetchAccount().map { it as AccountInfo }

    @JvmName("fetchChannel")
    suspend fun fetchChannel(channelRef: String): Result<Any?> {
        val credentials = credentialStore.load()
            ?: return Result.failure(IllegalStateException("Not signed in to a Corvana Account."))
        return try {
            Result.success(client.withSession(credentials) { token -> api.channel(token, channelRef) })
        } catch (e: AccountException) {
            Result.failure(e)
        }
    }

    @JvmName("fetchNowPlaying")
    suspend fun fetchNowPlaying(atMs: Long, channelRef: String): Result<Any?> {
        val credentials = credentialStore.load()
            ?: return Result.failure(IllegalStateException("Not signed in to a Corvana Account."))
        return try {
            Result.success(client.withSession(credentials) { token -> api.nowPlaying(token, atMs, channelRef) })
        } catch (e: AccountException) {
            Result.failure(e)
        }
    }

    @JvmName("todayEpg")
    suspend fun todayEpg(
        channelRef: List<String>,
        fromMs: Long,
        toMs: Long,
    ): Result<Any?> {
        // When there are no stored credentials, every call of this kind fails with an
        // IllegalStateException before any network call.
        val credentials = credentialStore.load()
            ?: return Result.failure(IllegalStateException("Not signed in to a Corvana Account."))
        return try {
            Result.success(client.withSession(credentials) { token -> api.epg(token, channelRef, fromMs, toMs) })
        } catch (e: AccountException) {
            Result.failure(e)
        }
    }

    /** The guide status of the account's source (a [WidEpgStatus]). */
    suspend fun fetchGuideStatus(): Result<Any?> {
        val credentials = credentialStore.load()
            ?: return Result.failure(IllegalStateException("Not signed in."))
        return try {
            // Runs through RequestLambda with argument 1. fetchFavorites uses the same lambda with
            // 2.
            Result.success(client.request(credentials, RequestLambda(this, 1)))
        } catch (e: AccountException) {
            Result.failure(e)
        }
    }

    /** The account's catalogue entries of [contentType]. */
    suspend fun fetchCatalog(contentType: String): Result<Any?> {
        val credentials = credentialStore.load()
            ?: return Result.failure(IllegalStateException("Not signed in."))
        return try {
            Result.success(client.request(credentials) { acc -> api.fetchCatalog(acc.baseUrl, acc.accessToken, contentType, false) })
        } catch (e: AccountException) {
            Result.failure(e)
        }
    }

    /** The account's catalogue of [contentType] as changed since [sinceRevision] (none: all of it), through CatalogLambda (StationLoader). */
    suspend fun fetchCatalog(sinceRevision: Long?, contentType: String): Result<WidCatalogSinceResponse> {
        val credentials = credentialStore.load()
            ?: return Result.failure(IllegalStateException("Not signed in."))
        return try {
            // A null revision is sent as 0L. The untyped answer is cast to the response type.
            Result.success(client.request(credentials, CatalogLambda(this, sinceRevision ?: 0L, contentType)) as WidCatalogSinceResponse)
        } catch (e: AccountException) {
            Result.failure(e)
        }
    }

    /** The account's favourites, their refs and the times they were added (RequestLambda kind 2; StationRefresher). */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchFavorites(): Result<List<WidFavoriteRef>> {
        val credentials = credentialStore.load()
            ?: return Result.failure(IllegalStateException("Not signed in."))
        return try {
            // The cast is unchecked, so a list of another element type is only caught when its
            // elements are read.
            Result.success(client.request(credentials, RequestLambda(this, 2)) as List<WidFavoriteRef>)
        } catch (e: AccountException) {
            Result.failure(e)
        }
    }

    @JvmName("fetchDevices")
    suspend fun fetchDevices(): Result<Any?> {
        val credentials = credentialStore.load()
            ?: return Result.failure(IllegalStateException("Not signed in to a Corvana Account."))
        return try {
            Result.success(client.withSession(credentials) { token -> api.devices(token) })
        } catch (e: AccountException) {
            Result.failure(e)
        }
    }

    @JvmName("fetchChannels")
    suspend fun fetchChannels(): Result<Any?> {
        val credentials = credentialStore.load()
            ?: return Result.failure(IllegalStateException("Not signed in to a Corvana Account."))
        return try {
            Result.success(client.withSession(credentials) { token -> api.channels(token) })
        } catch (e: AccountException) {
            Result.failure(e)
        }
    }

    /** The user-facing message for an account service failure. */
    fun messageFor(e: AccountException): String =
        when (e) {
            is AccountUnreachableException -> "Could not reach the Corvana Account service."
            is AccountTimeoutException -> "The Corvana Account service timed out."
            is DeviceSessionExpiredException -> "Your device session ended. Enter a new activation code to sign in again. If your provider paused this device, it reconnects by itself once they restore it."
            is DeviceBlockedException -> "Your provider has blocked this device, so it cannot sign in again. Contact your provider to restore access."
            is SessionEndedException -> "This session has already ended."
            is ConcurrentStreamException -> "Another device is already watching on this account."
            is AccountHttpException ->
                if (e.statusCode == 403) {
                    "This channel isn't part of your subscription."
                } else {
                    "Corvana Account service error (${e.statusCode})."
                }
            is UnexpectedResponseException -> "Unexpected response from the Corvana Account service."
            // AuthException is an open Java class: a when on it needs an else, though no other kind is thrown.
            else -> "Unexpected response from the Corvana Account service."
        }

    // The watch jobs (StatusPollJob, SessionRefreshJob) name this session's store, client, state,
    // heartbeat interval, running session id and calls so.
    internal val service: DeviceAuthApi get() = credentialStore
    /**
     * These properties give other code direct access to private fields, so writes through them
     * bypass the generation checks in start and stop.
     */
    internal val accountClient: AuthRepository get() = client
    internal val stateHolder: MutableStateFlow<WatchState> get() = setState
    internal val timeoutMillis: Long get() = heartbeatIntervalMs
    /**
     * Writing this changes which session id refreshPlayback accepts and which id the next start or
     * stop ends.
     */
    internal var message: String?
        get() = activeSessionId
        set(value) {
            activeSessionId = value
        }

    /** The jobs' end of a session that the server ended: [Terminated], with the message of the inline form's Ended. */
    internal fun endSession(reason: String?) {
        // onSessionEnded runs first and sets Ended with its message. The next line reads that
        // message back and republishes it as Terminated, so the cast depends on this order.
        onSessionEnded(reason)
        setState.value = Terminated((setState.value as SessionState.Ended).message)
    }

    // The guide call runs through EpgLambda, which reads this session's api.
    private fun StreamApiClient.epg(token: Account, refs: List<String>, fromMs: Long, toMs: Long): Any? =
        EpgLambda(this@WatchSession, refs, fromMs, toMs).invoke(token)

    /**
     * Same mapping as messageFor, taking the wider exception type.
     */
    internal fun errorMessage(e: AuthException) = messageFor(e)

    // The session's generation and jobs under the names that the live browsing (RadioViewModel) reads them by.
    internal var pollJob: Job?
        get() = heartbeatJob
        set(value) {
            // Setting this replaces the job that startWatching and stopWatching cancel.
            heartbeatJob = value
        }
    internal var generation: Int
        get() = currentGeneration
        set(value) {
            // Writing the generation from outside affects the stale checks: a value equal to a
            // pending job's captured generation lets that job write state again.
            currentGeneration = value
        }
    internal var connectJob: Job?
        get() = watchJob
        set(value) {
            watchJob = value
        }

    // The start delay, generation, channel and scope under the names that the sign-in job (WidLoginJob) reads them by.
    internal val retryDelayMillis: Long get() = startDelayMs
    /**
     * Read-only view of the generation, so this caller can compare but never bump it.
     */
    internal val code: Int get() = currentGeneration
    internal var lastChannelRef: String?
        get() = activeChannelRef
        set(value) {
            // Writing this changes the channel that refreshPlayback asks playback for.
            activeChannelRef = value
        }
    /**
     * Jobs launched in this scope run alongside the watch and heartbeat jobs and are not cancelled
     * by stopWatching.
     */
    internal val jobScope: CoroutineScope get() = scope

    // The calls under the names that their compiled frames (ContinuationA to L) give them; refreshSession and
    // pauseSession are the favourite's removal and addition, as the radio's LoadTask calls them with a channel ref.
    override suspend fun refreshSession(channelRef: Any?): Any? = refreshSession(channelRef as String)
    /**
     * The untyped override above casts its argument to String and lands here, so any non-string
     * ref throws ClassCastException.
     */
    suspend fun refreshSession(channelRef: String): Result<Unit> = removeFavorite(channelRef)
    suspend fun pauseSession(channelRef: String): Result<Unit> = addFavorite(channelRef)
    /**
     * Runs fetchNowPlaying as a suspend block on the given continuation. It returns the Result
     * directly if no suspension happens, or the coroutine-suspended marker while the continuation
     * is resumed later.
     */
    override fun activateChannel(atMs: Long, continuation: Continuation<*>, channelRef: Any?): Any? =
        suspend { fetchNowPlaying(atMs, channelRef as String) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    /**
     * The refs are cast to a list of strings without checking, then passed to todayEpg with the
     * same time range.
     */
    override suspend fun sendSamples(channelRefs: Any?, fromMs: Long, toMs: Long): Any? = todayEpg(channelRefs as List<String>, fromMs, toMs)
    override suspend fun switchChannel(channelRef: Any?): Any? = switchChannel(channelRef as String)
    /**
     * Returns the channel list from fetchChannels.
     */
    override suspend fun stopHeartbeat(): Any? = fetchChannels()
    /**
     * Returns the device list from fetchDevices.
     */
    override suspend fun unpair(): Any? = fetchDevices()
    /**
     * The argument is used as a channel ref and adds a favourite through pauseSession.
     */
    override suspend fun pauseSession(deviceId: Any?): Any? = pauseSession(deviceId as String)
    /**
     * The argument must be the current session id, or refreshPlayback returns Failed.
     */
    override suspend fun playChannel(sessionId: Any?): Any? = refreshPlayback(sessionId as String)
}

/** The sign-in store under the name that the watch session gives it. */
typealias CredentialStore = DeviceAuthApi
