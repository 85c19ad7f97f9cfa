// OkHttp's CacheControl made from its directives under the class's name, as the first commit's copy of OkHttp's parse
// calls it: OkHttp keeps that constructor private, so this hands the values to it.
package okhttp3

private val directivesConstructor by lazy {
    val flag = Boolean::class.javaPrimitiveType
    val seconds = Int::class.javaPrimitiveType
    CacheControl::class.java.getDeclaredConstructor(
        flag, flag, seconds, seconds, flag, flag, flag, seconds, seconds, flag, flag, flag, String::class.java,
    ).apply { isAccessible = true }
}

fun CacheControl(
    noCache: Boolean, noStore: Boolean, maxAgeSeconds: Int, sMaxAgeSeconds: Int, isPrivate: Boolean,
    isPublic: Boolean, mustRevalidate: Boolean, maxStaleSeconds: Int, minFreshSeconds: Int, onlyIfCached: Boolean,
    noTransform: Boolean, immutable: Boolean, headerValue: String?,
): CacheControl = directivesConstructor.newInstance(
    noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate, maxStaleSeconds,
    minFreshSeconds, onlyIfCached, noTransform, immutable, headerValue,
)
