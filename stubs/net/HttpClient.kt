// Lost library names: OkHttp's client and response, as the download task takes and reads them.
package net

typealias HttpClient = okhttp3.OkHttpClient
typealias HttpResponse = okhttp3.Response
