package app.net

import app.iptv.HttpErrorException
import app.iptv.InvalidUrlException
import app.iptv.ParsedProgramme
import app.iptv.RequestTimeoutException
import app.iptv.UnreachableException
import app.iptv.XmltvParser
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Reads provider documents (playlists, guides) over HTTP, and local ones through [openStream].
 */
class PlaylistLoader(
    /** Opens a local (content or file) address; null when there is no opener. */
    @JvmField val openStream: ((String) -> InputStream?)? = null,
) {
    @JvmField
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10L, TimeUnit.SECONDS)
        .readTimeout(20L, TimeUnit.SECONDS)
        .build()

    @Throws(HttpErrorException::class, InvalidUrlException::class, RequestTimeoutException::class, UnreachableException::class)
    fun <T> fetch(url: String, action: (InputStream) -> T): T {
        val request: Request = try {
            Request.Builder().url(url).get().build()
        } catch (e: IllegalArgumentException) {
            // A URL the request builder rejects surfaces as InvalidUrlException before any network
            // call.
            throw InvalidUrlException(url)
        }

        try {
            val response = client.newCall(request).execute()
            // use closes the response even when HttpErrorException is thrown. action must finish
            // reading inside this block, because the stream is closed afterwards.
            return response.use {
                if (!response.isSuccessful) {
                    throw HttpErrorException(response.code)
                }

                // A missing body is treated as an empty stream, so action still runs.
                val rawStream = response.body?.byteStream() ?: ByteArrayInputStream(byteArrayOf())
                val bufferedStream = rawStream as? BufferedInputStream ?: BufferedInputStream(rawStream, 8192)
                // Peek at the first two bytes to detect a gzip stream.
                bufferedStream.mark(2)
                val b1 = bufferedStream.read()
                val b2 = bufferedStream.read()
                bufferedStream.reset()
                // 0x1F 0x8B is the gzip magic number. On an empty body both reads return -1 and
                // the stream is passed through unchanged.
                val inputStream = if (b1 == 0x1F && b2 == 0x8B) GZIPInputStream(bufferedStream) else bufferedStream

                action(inputStream)
            }
        } catch (e: SocketTimeoutException) {
            throw RequestTimeoutException()
        } catch (e: UnknownHostException) {
            throw UnreachableException(e)
        } catch (e: IOException) {
            throw UnreachableException(e)
        }
    }

    /** Fetches the XMLTV guide at [url] and returns the programmes that [keep] accepts. */
    fun fetchProgrammes(url: String, keep: (ParsedProgramme) -> Boolean): List<ParsedProgramme> =
        fetch(url) { XmltvParser.parse(it, keep) }
}
