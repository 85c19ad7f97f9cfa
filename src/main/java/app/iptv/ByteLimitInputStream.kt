/*
 * Counts bytes pulled from the wrapped stream through both read overloads, and throws
 * ByteLimitException once the running total goes past the limit.
 */
package app.iptv

import java.io.InputStream

/** Wraps [delegate] and throws [ByteLimitException] once more than 96 MiB have been read. */
class ByteLimitInputStream(private val delegate: InputStream) : InputStream() {

    /**
     * 96 MiB is 100,663,296 bytes, and reading exactly that many still succeeds.
     */
    private val maxBytes: Long =
        96L * 1024 * 1024
    private var bytesRead: Long = 0

    override fun read(): Int {
        val b = delegate.read()
        if (b != -1) {
            bytesRead++
            if (bytesRead > maxBytes) throw ByteLimitException()
        }
        return b
    }

    override fun read(buf: ByteArray, off: Int, len: Int): Int {
        val n = delegate.read(buf, off, len)
        if (n > 0) {
            bytesRead += n
            // The read that crosses the limit has already filled buf, but it throws instead of
            // returning n.
            if (bytesRead > maxBytes) throw ByteLimitException()
        }
        return n
    }

    override fun markSupported() = false
    override fun close() = delegate.close()
}
