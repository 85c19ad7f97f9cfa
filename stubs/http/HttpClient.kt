// Lost library names: OkHttp's client and its builder, as the download worker builds its shared client.
package http

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

typealias HttpClient = OkHttpClient

class HttpClientBuilder {
    private val builder = OkHttpClient.Builder()
    var retryOnFailure: Boolean = true

    fun connectTimeout(timeout: Long, unit: TimeUnit) {
        builder.connectTimeout(timeout, unit)
    }

    fun readTimeout(timeout: Long, unit: TimeUnit) {
        builder.readTimeout(timeout, unit)
    }

    fun build(): OkHttpClient = builder.retryOnConnectionFailure(retryOnFailure).build()
}

fun HttpClient(builder: HttpClientBuilder): OkHttpClient = builder.build()
