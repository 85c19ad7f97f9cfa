// OkHttp's internal utilities under a lost holder name: `i` format(format, args), `q` isSensitiveHeader(name).
package r5

object b_2 {
    @JvmStatic
    fun i(format: String, vararg args: Any): String = okhttp3.internal.format(format, *args)

    @JvmStatic
    fun q(name: String): Boolean = okhttp3.internal.isSensitiveHeader(name)
}
