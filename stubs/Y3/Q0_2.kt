// OkHttp's Request.Builder under its lost name, with its members under theirs: `l` url, `g` get, `j` method,
// `a` header, `b` build.
package Y3

import okhttp3.Request
import okhttp3.RequestBody

typealias Q0_2 = Request.Builder

fun Request.Builder.l(url: String): Request.Builder = url(url)

fun Request.Builder.g(): Request.Builder = get()

fun Request.Builder.j(method: String, body: RequestBody?): Request.Builder = method(method, body)

fun Request.Builder.a(name: String, value: String): Request.Builder = header(name, value)

fun Request.Builder.b(): Request = build()
