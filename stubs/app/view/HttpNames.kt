// OkHttp's HttpUrl and client under the lost names LambdaDispatcher gives them (selectors 4 and 5); HttpUrl.Builder's
// parse(base, input) is internal, so the builder stands in with the public toHttpUrl and resolve.
package app.view

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

typealias WebAddress = HttpUrl

fun HttpClient(builder: OkHttpClient.Builder): OkHttpClient = builder.build()

class HttpUrlBuilder {
    private var url: HttpUrl? = null

    fun parse(base: HttpUrl?, input: String) {
        url = if (base != null) base.resolve(input) ?: throw IllegalArgumentException("bad url") else input.toHttpUrl()
    }

    fun build(): HttpUrl = url ?: throw IllegalStateException("no url parsed")
}
