package app.auth2

import app.data.RequestBuilder
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.EMPTY_REQUEST

/**
 * Per-channel calls made with a resolved account, selected by [kind].
 */
class FavoriteLambda(
    private val holder: WatchSession,
    private val arg: String,
    private val kind: Int,
) : (Account) -> Any? {
    /**
     * Any kind outside 0 to 5 also stops the playback session, so an unexpected kind never throws
     * here; calls with no value return Unit.
     */
    override fun invoke(acc: Account): Any? {
        val client = holder.client
        when (kind) {
            // 0: add favorite
            0 -> {
                // Add and remove use the same favorites URL and differ only in method: PUT with an
                // empty JSON body here, DELETE with no body in kind 4.
                client.executeForBody(
                    RequestBuilder()
                        .url("${acc.baseUrl}/api/v1/client/favorites/${encodePath(arg)}")
                        .method("PUT", "".toRequestBody(StreamApiClient.JSON_MEDIA_TYPE))
                        .addHeader("Authorization", "Bearer ${acc.accessToken}")
                        .build(),
                )
                // The response body is ignored; Unit keeps the Any? result uniform.
                return Unit
            }
            // 1: findFavoriteImpl
            1 -> {
                return client.findFavoriteImpl(acc.baseUrl, acc.accessToken, arg, false)
            }
            // 2: stopPlaybackSessionImpl
            2 -> {
                client.stopPlaybackSessionImpl(acc.baseUrl, acc.accessToken, arg)
                return Unit
            }
            // 3: playProbeImpl
            3 -> {
                return client.playProbeImpl(acc.baseUrl, acc.accessToken, arg)
            }
            // 4: remove favorite
            4 -> {
                client.executeForBody(
                    RequestBuilder()
                        .url("${acc.baseUrl}/api/v1/client/favorites/${encodePath(arg)}")
                        .method("DELETE", EMPTY_REQUEST)
                        .addHeader("Authorization", "Bearer ${acc.accessToken}")
                        .build(),
                )
                return Unit
            }
            // 5: isFavoriteImpl
            5 -> {
                return client.isFavoriteImpl(acc.baseUrl, acc.accessToken, arg)
            }
            // any other kind: stopPlaybackSessionImpl
            else -> {
                client.stopPlaybackSessionImpl(acc.baseUrl, acc.accessToken, arg)
                return Unit
            }
        }
    }

    /** A session call as the watch jobs make it: kinds 3 and 5 answer the session; any other kind's call is made, then refused here. */
    fun request(account: Account): WidSession = invoke(account) as WidSession
}
