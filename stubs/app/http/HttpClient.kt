// Lost library names: OkHttp's client and its builder as the radio directory's client builds its own (the same
// names as the download worker's `http` ones, under this package).
package app.http

typealias HttpClient = okhttp3.OkHttpClient
typealias HttpClientBuilder = http.HttpClientBuilder

fun HttpClient(builder: HttpClientBuilder): okhttp3.OkHttpClient = builder.build()
