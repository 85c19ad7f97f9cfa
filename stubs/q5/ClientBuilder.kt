// OkHttp's client builder under its lost name `t_2`, with its timeouts `b` connect, `c` read and `a` call, and `u` the
// client it builds.
package q5

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

typealias t_2 = OkHttpClient.Builder

fun OkHttpClient.Builder.b(timeout: Long, unit: TimeUnit): OkHttpClient.Builder = connectTimeout(timeout, unit)

fun OkHttpClient.Builder.c(timeout: Long, unit: TimeUnit): OkHttpClient.Builder = readTimeout(timeout, unit)

fun OkHttpClient.Builder.a(timeout: Long, unit: TimeUnit): OkHttpClient.Builder = callTimeout(timeout, unit)

fun u(builder: OkHttpClient.Builder): OkHttpClient = builder.build()

/** The request and media type under their lost names; `b_2.c` RequestBody's create of a string. */
typealias w_2 = okhttp3.Request
typealias s_2 = okhttp3.MediaType

object b_2 {
    @JvmStatic
    fun c(content: String, contentType: okhttp3.MediaType?): okhttp3.RequestBody = content.toRequestBody(contentType)
}

/** A call (`b` newCall, `f` execute) and its response (`z` body, `c` isSuccessful, `w` code; the body's `l` string, `d` source). */
fun OkHttpClient.b(request: okhttp3.Request): okhttp3.Call = newCall(request)

fun okhttp3.Call.f(): okhttp3.Response = execute()

val okhttp3.Response.z: okhttp3.ResponseBody? get() = body

fun okhttp3.Response.c(): Boolean = isSuccessful

val okhttp3.Response.w: Int get() = code

fun okhttp3.ResponseBody.l(): String = string()

fun okhttp3.ResponseBody.d(): okio.BufferedSource = source()
