// OkHttp's client, its builder, request, request builder, call and response under their lost names.
package q5

import okhttp3.OkHttpClient
import okhttp3.Request

typealias u = OkHttpClient

typealias t_2 = OkHttpClient.Builder

typealias w_2 = Request
