// Stands in for Okio's JVM sinks and sources under their lost names, which are internal to Okio:
// c_2 is OutputStreamSink (kind 1) merged with AsyncTimeout.sink's wrapper (kind 0), d_2
// InputStreamSource merged with AsyncTimeout.source's wrapper, M_2 SocketAsyncTimeout, G and H the
// buffered sink and source. Each does what Okio's does, through Okio's public API.
package D5

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.net.SocketTimeoutException
import okio.AsyncTimeout
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.Timeout
import okio.buffer

typealias P_2 = Timeout
typealias L_2 = Sink
typealias N_2 = Source
typealias G = BufferedSink
typealias H = BufferedSource

fun G(sink: Sink): BufferedSink = sink.buffer()

fun H(source: Source): BufferedSource = source.buffer()

/** A socket's timeout: when it fires, the socket is closed. */
class M_2(private val socket: Socket) : AsyncTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException =
        SocketTimeoutException("timeout").apply { if (cause != null) initCause(cause) }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
        }
    }
}

class c_2 private constructor(private val delegate: Sink) : Sink by delegate {
    /** Writes to [out], checking [timeout] before each write. */
    constructor(out: OutputStream, kind: Int, timeout: Timeout) : this(object : Sink {
        override fun write(source: Buffer, byteCount: Long) {
            timeout.throwIfReached()
            source.writeTo(out, byteCount)
        }

        override fun flush() = out.flush()

        override fun timeout() = timeout

        override fun close() = out.close()
    })

    /** [sink] under [timeout]. */
    constructor(timeout: AsyncTimeout, kind: Int, sink: Sink) : this(timeout.sink(sink))
}

class d_2 private constructor(private val delegate: Source) : Source by delegate {
    /** Reads from [input], checking [timeout] before each read. */
    constructor(input: InputStream, timeout: Timeout) : this(object : Source {
        override fun read(sink: Buffer, byteCount: Long): Long {
            if (byteCount == 0L) return 0L
            require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
            timeout.throwIfReached()
            val bytes = ByteArray(minOf(byteCount, 8192L).toInt())
            val read = input.read(bytes)
            if (read == -1) return -1L
            sink.write(bytes, 0, read)
            return read.toLong()
        }

        override fun timeout() = timeout

        override fun close() = input.close()
    })

    /** [source] under [timeout]. */
    constructor(timeout: AsyncTimeout, source: Source) : this(timeout.source(source))
}
