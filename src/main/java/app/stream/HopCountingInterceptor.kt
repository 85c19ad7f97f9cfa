/*
 * An OkHttp interceptor that counts how often each call passes through and records the response of
 * every pass on the shared owner. The per-call counter in owner.counts decides whether a pass is a
 * redirect follow-up, and the result is tallied into the owner's redirect or direct total. Counts
 * are updated before the request proceeds, so a pass whose proceed throws is counted but leaves no
 * Hop.
 */
package app.stream

import okhttp3.Interceptor
import okhttp3.Response

class HopCountingInterceptor(private val owner: ListItemFactory) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val key = chain.call()
        // A call that was already seen here is being followed up after a redirect.
        val priorHops = synchronized(owner.counts) {
            val current = owner.counts[key] ?: 0
            owner.counts[key] = current + 1
            current
        }
        val viaRedirect = priorHops > 0
        // The totals are updated under the same lock as the per-call map, so readers synchronizing
        // on owner.counts see consistent values.
        synchronized(owner.counts) { if (viaRedirect) owner.redirectCount++ else owner.directCount++ }

        val response = chain.proceed(chain.request())
        val hop = Hop(
            code = response.code,
            redirectTarget = viaRedirect,
            server = response.header("Server"),
            via = response.header("Via"),
            contentType = response.header("Content-Type"),
            atMs = owner.clock(),
        )
        owner.lastHop = hop
        // Any status of 400 or higher is also kept as lastError. This method only overwrites
        // lastError and never clears it, so a later successful hop leaves the earlier error in
        // place.
        if (response.code >= 400) {
            owner.lastError = hop
        }
        return response
    }
}
