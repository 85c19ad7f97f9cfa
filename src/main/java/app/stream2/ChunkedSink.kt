/*
 * Writes a request body using HTTP chunked transfer coding. Each write becomes one chunk, and
 * close appends the zero-size final chunk and moves the exchange's state to 3.
 */
package app.stream2

import okio.Buffer
import okio.ForwardingTimeout
import okio.Sink
import okio.Timeout

/**
 * An HTTP body with alternating chunk sizes and chunk bodies.
 */
class ChunkedSink(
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
        // Zero-length writes are skipped because a chunk of size 0 would mark the end of the body.
        if (byteCount == 0L) return

        // The size goes in hexadecimal. For example, a 26-byte write produces "1a\r\n", then 26
        // bytes, then "\r\n".
        exchange.sink.writeHexadecimalUnsignedLong(byteCount)
        exchange.sink.writeUtf8("\r\n")
        exchange.sink.write(source, byteCount)
        exchange.sink.writeUtf8("\r\n")
    }

    @Synchronized
    override fun flush() {
        if (closed) return
        exchange.sink.flush()
    }

    @Synchronized
    override fun close() {
        if (closed) return
        closed = true

        // Writes the last chunk plus the empty trailer, which together end the body.
        exchange.sink.writeUtf8("0\r\n\r\n")

        // Detaches and clears the underlying timeout so its deadline no longer applies after the
        // body is done.
        val oldDelegate = timeout.delegate
        timeout.delegate = Timeout.NONE
        oldDelegate.clearDeadline()
        oldDelegate.clearTimeout()
        exchange.state = 3
    }

    override fun timeout(): Timeout = timeout
}
