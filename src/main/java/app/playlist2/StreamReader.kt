package app.playlist2

import java.io.InputStream

// Reads at most the first 8192 bytes of the stream as UTF-8 text.
internal val READER: (InputStream) -> String = { stream ->
    val buf = ByteArray(8192)
    var total = 0
    while (total < buf.size) {
        val read = stream.read(buf, total, buf.size - total)
        // A negative count means end of stream, so shorter input keeps only the bytes read.
        if (read < 0) break
        total += read
    }
    String(buf, 0, total, Charsets.UTF_8)
}

/** The reader under the name UrlCheckContinuation hands to the cache's fetch. */
object SubtitleFailure : (InputStream) -> String by READER
