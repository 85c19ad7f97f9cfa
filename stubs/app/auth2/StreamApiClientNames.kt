// Names that StreamApiClient gives the backend's answers: a playback grant is WidPlaybackAuthorization, a watch
// session's answer WidSession.
package app.auth2

typealias PlaybackAuthorization = WidPlaybackAuthorization

typealias SessionInfo = WidSession

// The names FavoriteLambda and RequestLambda (first commit) call StreamApiClient's account calls by: forwarders only.
fun StreamApiClient.findFavoriteImpl(baseUrl: String, accessToken: String, contentType: String?, excludeEpisodes: Boolean) =
    fetchCatalog(baseUrl, accessToken, contentType, excludeEpisodes)
fun StreamApiClient.stopPlaybackSessionImpl(baseUrl: String, accessToken: String?, sessionId: String) = stopSession(baseUrl, accessToken, sessionId)
fun StreamApiClient.playProbeImpl(baseUrl: String, accessToken: String?, channelRef: String) = startSession(baseUrl, accessToken, channelRef)
fun StreamApiClient.isFavoriteImpl(baseUrl: String, accessToken: String?, sessionId: String) = sendHeartbeat(baseUrl, accessToken, sessionId)
fun StreamApiClient.getFullAccountInfoImpl(baseUrl: String, accessToken: String?) = fetchAccount(baseUrl, accessToken)
fun StreamApiClient.fetchForAccount(baseUrl: String, accessToken: String?) = fetchAccount(baseUrl, accessToken)

/** A favourite of the account as RequestLambda builds it (WidFavoriteRef, its time under the name `addedAt`). */
fun FavoriteRef(channelRef: String, addedAt: Long?): WidFavoriteRef = WidFavoriteRef(channelRef, addedAt)

/** StreamApiClient's private members, as the account's requests in other files call them. */
internal fun StreamApiClient.fetchJsonObject(url: String, accessToken: String?) = jsonObjectAt(url, accessToken)
internal fun StreamApiClient.postJson(url: String, body: org.json.JSONObject, accessToken: String?) = jsonPost(url, body, accessToken)
internal fun StreamApiClient.executeForBody(request: okhttp3.Request) = bodyOf(request)

/** The reads that EpgLambda and CatalogLambda call on the class (neither reads the client's state). */
private val sharedReader by lazy { StreamApiClient() }
internal fun StreamApiClient.Companion.parseApiError(body: String?, statusCode: Int) = sharedReader.apiError(body, statusCode)
internal fun StreamApiClient.Companion.parseChannel(obj: org.json.JSONObject) = sharedReader.channelFrom(obj)
internal val StreamApiClient.Companion.JSON_MEDIA_TYPE: okhttp3.MediaType get() = jsonMediaType
internal fun StreamApiClient.fetchJsonArray(url: String, accessToken: String) = jsonArrayAt(url, accessToken)
internal val StreamApiClient.httpClient: okhttp3.OkHttpClient get() = okHttp

/** A playlist of the account, as the account answer lists it: its id (fetchAccount keeps the ids). */
typealias PlaylistRef = String
