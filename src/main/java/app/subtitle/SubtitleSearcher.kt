package app.subtitle

import app.auth2.AuthRepository
import app.auth2.DeviceAuthApi
import app.auth2.StreamApiClient
import app.auth2.WidSubtitleResult
import app.auth2.WidSubtitleSearch
import app.functions2.LambdaDispatcher
import app.ui.DispatchLambda2

/**
 * The online subtitle search with the app's backend on the signed-in account: a title's subtitles
 * in a language (`/subtitles/search`, DispatchLambda2 kind 15) and a result's file; null without an account.
 */
class SubtitleSearcher(val client: StreamApiClient, private val auth: DeviceAuthApi) {
    private val requests = AuthRepository(client, auth)

    suspend fun search(query: SubtitleContext, language: String): WidSubtitleSearch? {
        val account = auth.loadCredentials() ?: return null
        return requests.request(account) { DispatchLambda2(this, language, query, 15)(it) as WidSubtitleSearch }
    }

    suspend fun download(result: WidSubtitleResult): ByteArray? {
        val account = auth.loadCredentials() ?: return null
        return requests.request(account) { LambdaDispatcher(this, 5, result)(it) as ByteArray }
    }
}
