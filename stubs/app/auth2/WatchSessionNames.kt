// The names WatchSession (first commit) calls the tree's credential store and account errors by: aliases and forwarders only.
package app.auth2

typealias AccountException = AuthException
typealias AccountUnreachableException = UnreachableException
typealias AccountTimeoutException = RequestTimeoutException
typealias DeviceSessionExpiredException = UnauthorizedException
typealias DeviceBlockedException = RateLimitException
typealias ConcurrentStreamException = ServerErrorException
typealias AccountHttpException = HttpStatusException
typealias UnexpectedResponseException = InvalidResponseException

val HttpStatusException.statusCode: Int get() = status

suspend fun DeviceAuthApi.load(): Account? = loadCredentials()

typealias SessionClient = AuthRepository

suspend fun <T> AuthRepository.withSession(account: Account, block: (Account) -> T): T = request(account, block)

fun StreamApiClient.endWatch(token: Account, sessionId: String) = stopSession(token.baseUrl, token.accessToken, sessionId)
fun StreamApiClient.startWatch(token: Account, channelRef: String, displayName: String, warm: Boolean): WidSession =
    startSession(token.baseUrl, token.accessToken, channelRef)
fun StreamApiClient.heartbeat(token: Account, sessionId: String): WidSession = sendHeartbeat(token.baseUrl, token.accessToken, sessionId)
fun StreamApiClient.playback(token: Account, sessionId: String, channelRef: String): WidPlaybackAuthorization =
    authorizePlayback(token.baseUrl, token.accessToken, sessionId, channelRef)
fun StreamApiClient.account(token: Account): WidAccountInfo = fetchAccount(token.baseUrl, token.accessToken)

val WidSession.sessionId: String get() = id
val WidPlaybackAuthorization.url: String get() = playbackUrl
val WidPlaybackAuthorization.restrictions: app.stream.PlaybackFormat? get() = streamFormat
fun StreamApiClient.switchChannel(token: Account, ref: String) =
    postJson("${token.baseUrl}/api/v1/client/sessions/switch", org.json.JSONObject().put("channel_ref", ref), token.accessToken)
fun StreamApiClient.removeDevice(token: Account, deviceId: String) =
    postJson("${token.baseUrl}/api/v1/client/devices/${encodePath(deviceId)}/remove", org.json.JSONObject(), token.accessToken)
fun StreamApiClient.channel(token: Account, channelRef: String) =
    fetchJsonObject("${token.baseUrl}/api/v1/client/channels/${encodePath(channelRef)}", token.accessToken)
fun StreamApiClient.nowPlaying(token: Account, atMs: Long, channelRef: String) =
    fetchJsonObject("${token.baseUrl}/api/v1/client/epg/now?channel_ref=${encodePath(channelRef)}&at=$atMs", token.accessToken)
fun StreamApiClient.devices(token: Account) = fetchJsonArray("${token.baseUrl}/api/v1/client/devices", token.accessToken)
fun StreamApiClient.channels(token: Account) = fetchCatalog(token.baseUrl, token.accessToken, null, false)

/** The account client as the merged account lambdas (FavoriteLambda, RequestLambda, CatalogLambda, EpgLambda) read it. */
val WatchSession.client: StreamApiClient get() = api

/** The sign-in job's (WidLoginJob's) names: the session's heartbeat job and scope, the started session's id, a grant's URL. */
internal var WatchSession.heartbeatJob: kotlinx.coroutines.Job?
    get() = pollJob
    set(value) {
        pollJob = value
    }
internal val WatchSession.scope: kotlinx.coroutines.CoroutineScope get() = jobScope
val WidSession.playbackUrl: String get() = id
val WidPlaybackAuthorization.streamUrl: String get() = playbackUrl

/** The account client built from the merged ElementWrapper's untyped slots (SafeFoldCoroutine, PayloadSendCoroutine): R8's casts. */
fun AuthRepository(api: Any?, store: Any?): AuthRepository = AuthRepository(api as StreamApiClient, store as DeviceAuthApi)

/** The backend's 409 (a concurrent session) and 410 (the session ended) answers, as SessionTokenFetcher names them. */
typealias SessionBusyException = ServerErrorException
typealias SessionExpiredException = ProtocolException2
