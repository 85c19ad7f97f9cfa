// OkHttp's HttpUrl.Builder under its lost name (DispatchLambda2 kind 15, the subtitle search's URL).
package q5

typealias p_2 = okhttp3.HttpUrl.Builder
