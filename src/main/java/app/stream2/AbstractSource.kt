/*
 * Serves as the base for HTTP response body sources that read from the exchange's source. It keeps
 * a forwarding timeout and moves the exchange's state to 6 when the body ends. Subclasses call
 * finishSource once their body is done or fails.
 */
package app.stream2

import okio.Buffer
import okio.ForwardingTimeout
import okio.Source
import okio.Timeout
import java.io.IOException

/**
 * Common plumbing shared by [UnknownLengthSource] and [FixedLengthSource].
 */
abstract class AbstractSource(val exchange: Exchange) : Source {
    /**
     * Forwarding lets finishSource detach the underlying timeout and clear its deadline after the
     * body ends.
     */
    val timeout = ForwardingTimeout(exchange.source.timeout())

    var closed: Boolean = false

    final override fun timeout(): Timeout = timeout

    @Suppress("TooGenericExceptionCaught")
    override fun read(
        sink: Buffer,
        byteCount: Long,
    ): Long {
        try {
            return exchange.source.read(sink, byteCount)
        } catch (e: IOException) {
            // After a read failure, no further exchanges go over this connection, and the body is
            // finished before the error is rethrown.
            exchange.connection.noNewExchanges()
            finishSource()
            throw e
        }
    }

    fun finishSource() {
        if (exchange.state == 6) return // already complete
        // Finishing from any state other than 5 or 6 throws IllegalStateException.
        check(exchange.state == 5) { "state: ${exchange.state}" }

        val oldDelegate = timeout.delegate
        timeout.delegate = Timeout.NONE
        oldDelegate.clearDeadline()
        oldDelegate.clearTimeout()
        exchange.state = 6
    }
}
