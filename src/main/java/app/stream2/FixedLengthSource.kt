package app.stream2

import app.util.Strings
import okio.Buffer
import java.io.IOException
import java.net.ProtocolException
import java.util.concurrent.TimeUnit

/**
 * An HTTP body with a fixed length specified in advance. Only [bytesRemaining] bytes will be
 * transferred before this source is exhausted.
 */
class FixedLengthSource(
    val exchange2: Exchange,
    var bytesRemaining: Long,
) : AbstractSource(exchange2) {
    /**
     * A zero-length body is finished at construction, so the exchange advances without any read.
     */
    init {
        if (bytesRemaining == 0L) {
            finishSource()
        }
    }

    @Suppress("DEPRECATION")
    @Throws(IOException::class)
    override fun read(
        sink: Buffer,
        byteCount: Long,
    ): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        // Once the declared length is consumed, reads return -1 without touching the stream.
        if (bytesRemaining == 0L) return -1L

        // The read is capped at what remains so bytes past this body are not consumed. For
        // example, with 10 remaining and 8192 requested, at most 10 are read.
        val read = super.read(sink, minOf(bytesRemaining, byteCount))
        if (read == -1L) {
            exchange2.connection.noNewExchanges() // the server didn't supply the promised content length
            val e = ProtocolException("unexpected end of stream")
            finishSource()
            throw e
        }
        bytesRemaining -= read

        // The body is finished as soon as the last byte arrives rather than at close.
        if (bytesRemaining == 0L) {
            finishSource()
        }

        return read
    }

    @Suppress("DEPRECATION")
    @Throws(IOException::class)
    override fun close() {
        if (closed) return
        // Unread bytes are skipped so the connection can be reused. If that fails, it takes no new
        // exchanges.
        if (bytesRemaining != 0L && !Strings.skipAll(this, TimeUnit.MILLISECONDS)) {
            exchange2.connection.noNewExchanges() // the unread rest of the body could not be skipped
            finishSource()
        }
        closed = true
    }
}
