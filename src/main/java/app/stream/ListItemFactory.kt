package app.stream

import okhttp3.Call

/**
 * What HopCountingInterceptor records for its owner: the hops seen per call, how many responses came
 * straight or after a redirect, the last response and the last error response, stamped by [clock].
 */
class ListItemFactory(val clock: () -> Long = CurrentTimeMillisRef) {
    val counts = HashMap<Call, Int>()
    var directCount = 0
    var redirectCount = 0
    var lastHop: Hop? = null
    var lastError: Hop? = null
}
