// A lost library name: OkHttp's request builder, as the download task builds its requests.
package app.data

typealias RequestBuilder = okhttp3.Request.Builder
