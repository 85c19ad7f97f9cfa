// Stands in for OkHttp's Http1ExchangeCodec, whose source, sink, connection and state are private; the body sources and sinks of app/stream2 read them.
package app.stream2

import okio.BufferedSink
import okio.BufferedSource

abstract class Exchange {
    abstract val source: BufferedSource
    abstract val sink: BufferedSink
    abstract val connection: ExchangeConnection
    abstract var state: Int
}
