// OkHttp's internal Util functions under R8's lost holder, as the HTTP/1 body copies (app/stream2) call them:
// checkOffsetAndCount, and skipAll (Source.discard with OkHttp's 100 ms stream discard timeout).
package app.util

import java.util.concurrent.TimeUnit
import okhttp3.internal.discard
import okio.Source

object Strings {
    fun checkOffsetAndCount(arrayLength: Long, offset: Long, count: Long) =
        okhttp3.internal.checkOffsetAndCount(arrayLength, offset, count)

    fun skipAll(source: Source, timeUnit: TimeUnit): Boolean = source.discard(100, timeUnit)
}
