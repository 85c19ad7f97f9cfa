/*
 * Writes a request body byte for byte to the exchange's sink. Closing adds no terminator. It only
 * detaches the timeout and moves the exchange's state to 3.
 */
package app.stream2

import app.util.Strings
import okio.Buffer
import okio.ForwardingTimeout
import okio.Sink
import okio.Timeout

/**
 * A request body sink that writes source data straight to the exchange's sink, without
 * chunk framing.
 */
class PassThroughSink(
    val exchange: Exchange,
) : Sink {
    val timeout = ForwardingTimeout(exchange.sink.timeout())

    var closed: Boolean = false

    @Suppress("DEPRECATION")
    override fun write(
        source: Buffer,
        byteCount: Long,
    ) {
        check(!closed) { "closed" }
        // Rejects a byteCount that is negative or larger than the bytes buffered in source.
        Strings.checkOffsetAndCount(source.size, 0L, byteCount)
        exchange.sink.write(source, byteCount)
    }

    override fun flush() {
        // Flushing after close does nothing instead of throwing.
        if (closed) return
        exchange.sink.flush()
    }

    override fun close() {
        if (closed) return
        // Set first so a second close returns at once and does not change the state again.
        closed = true

        val oldDelegate = timeout.delegate
        timeout.delegate = Timeout.NONE
        oldDelegate.clearDeadline()
        oldDelegate.clearTimeout()
        exchange.state = 3
    }

    override fun timeout(): Timeout = timeout
}
