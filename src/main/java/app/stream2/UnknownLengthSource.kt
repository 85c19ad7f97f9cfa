/*
 * Reads a response body whose end is the end of the underlying stream. The first -1 from the
 * stream marks the source exhausted and finishes the exchange, and every later read returns -1
 * straight away.
 */
package app.stream2

import okio.Buffer
import java.io.IOException

/**
 * An HTTP message body terminated by the end of the underlying stream.
 */
class UnknownLengthSource(
    exchange: Exchange,
) : AbstractSource(exchange) {
    /**
     * Once true, reads no longer touch the exchange, so finishSource runs only once on this path.
     */
    var exhausted: Boolean = false

    @Suppress("DEPRECATION")
    @Throws(IOException::class)
    override fun read(
        sink: Buffer,
        byteCount: Long,
    ): Long {
        return when {
            byteCount < 0L -> throw IllegalArgumentException("byteCount < 0: $byteCount")
            closed -> throw IllegalStateException("closed")
            exhausted -> -1L
            else -> {
                // Returns the byte count from the underlying read unchanged unless it is -1.
                super
                    .read(sink, byteCount)
                    .also {
                        if (it == -1L) {
                            exhausted = true
                            finishSource()
                            // Returns -1 from read itself, after the exchange has been finished.
                            return -1L
                        }
                    }
            }
        }
    }

    @Suppress("DEPRECATION")
    @Throws(IOException::class)
    override fun close() {
        if (closed) return
        // Closing before the end finishes the exchange without reading the rest of the body.
        if (!exhausted) {
            finishSource()
        }
        closed = true
    }
}
