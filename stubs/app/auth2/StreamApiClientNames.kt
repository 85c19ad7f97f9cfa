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
