/*
 * Checks under Robolectric how PlaybackErrorMapper sorts media3 PlaybackException values into
 * ErrorKind, which of them ListUtil.shouldRetry should retry, and which text getErrorMessage picks
 * for a content type and a ticket flag. Two helpers build the errors: one wraps an HTTP status
 * failure with a URL, body and optional server header, and the other carries only an error code
 * and a cause.
 */
package app.stream

import util.ListUtil
import android.net.Uri
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import java.net.ProtocolException
import javax.net.ssl.SSLException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaybackErrorMapperTest {
    /**
     * Builds an HTTP status failure the way the data source reports it. It holds the status, a
     * header map that has "server" only when a value is passed, the URL in a DataSpec and the body
     * as bytes. The outer code is always ERROR_CODE_IO_BAD_HTTP_STATUS, so each case varies only
     * what the cause carries.
     */
    private fun http(code: Int, url: String = "http://tv.test/live/1.ts", body: String = "", server: String? = null) =
        PlaybackException(
            "io", InvalidResponseCodeException(
                code, null, null, server?.let { mapOf("server" to listOf(it)) } ?: emptyMap(),
                DataSpec(Uri.parse(url)), body.toByteArray(),
            ), PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS,
        )

    /**
     * Used for cases that the error code or the cause's type decides, with no HTTP status
     * involved.
     */
    private fun error(code: Int, cause: Throwable? = null) = PlaybackException("e", cause, code)

    @Test
    fun httpStatusesMapToTheirKinds() {
        assertEquals(ErrorKind.AUTH_REQUIRED, PlaybackErrorMapper.classify(http(403)))
        assertEquals(ErrorKind.SERVER_BLOCKED, PlaybackErrorMapper.classify(http(429)))
        assertEquals(ErrorKind.HTTP_ERROR, PlaybackErrorMapper.classify(http(404)))
        // A 407 splits on the server header: the filter-style value is expected to read as a
        // block, and a plain web server as a demand for login.
        assertEquals(ErrorKind.SERVER_BLOCKED, PlaybackErrorMapper.classify(http(407, server = "Web-Filter/2")))
        assertEquals(ErrorKind.AUTH_REQUIRED, PlaybackErrorMapper.classify(http(407, server = "nginx")))
        val ticket = "http://backend.test/api/v1/client/playback/stream/abc?x=1"
        // On a URL whose path holds the playback-stream marker, a 404 becomes a rejected ticket. A
        // 403 with an entitlement body there still maps to AUTH_REQUIRED.
        assertEquals(ErrorKind.STREAM_TICKET_REJECTED, PlaybackErrorMapper.classify(http(404, ticket)))
        assertEquals(ErrorKind.AUTH_REQUIRED, PlaybackErrorMapper.classify(http(403, ticket, "Not entitled to channel")))
        // the marker only counts in the path, not in the query
        assertEquals(ErrorKind.HTTP_ERROR, PlaybackErrorMapper.classify(http(404, "http://a.test/x?r=/api/v1/client/playback/stream/")))
    }

    @Test
    fun redirectAndTlsCausesWinOverTheCode() {
        // Every error here carries CONNECTION_FAILED. A ProtocolException cause still gives
        // REDIRECT_ERROR, an SSLException nested inside a RuntimeException gives TLS_ERROR, and
        // only with no cause does the code give NETWORK_UNREACHABLE.
        val redirect = error(PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, ProtocolException("Too many follow-up requests: 21"))
        assertEquals(ErrorKind.REDIRECT_ERROR, PlaybackErrorMapper.classify(redirect))
        val tls = error(PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED, RuntimeException(SSLException("handshake")))
        assertEquals(ErrorKind.TLS_ERROR, PlaybackErrorMapper.classify(tls))
        assertEquals(ErrorKind.NETWORK_UNREACHABLE, PlaybackErrorMapper.classify(error(PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED)))
        assertEquals(ErrorKind.MANIFEST_INVALID, PlaybackErrorMapper.classify(error(PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED)))
        assertEquals(ErrorKind.UNKNOWN, PlaybackErrorMapper.classify(error(PlaybackException.ERROR_CODE_UNSPECIFIED)))
    }

    @Test
    fun onlyPassingFaultsAreRetried() {
        // Retries are expected for 503, 429 and a connection timeout, and refused for 404, 403 and
        // a DRM error.
        assertTrue(ListUtil.shouldRetry(http(503)))
        assertTrue(ListUtil.shouldRetry(http(429)))
        assertFalse(ListUtil.shouldRetry(http(404)))
        assertFalse(ListUtil.shouldRetry(http(403)))
        assertTrue(ListUtil.shouldRetry(error(PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT)))
        assertFalse(ListUtil.shouldRetry(error(PlaybackException.ERROR_CODE_DRM_UNSPECIFIED)))
    }

    @Test
    fun ticketStreamsSoftenAuthTextsUnlessNotEntitledOrRateLimited() {
        val subscription = "This channel isn't available on your subscription."
        // The same 403 gives the subscription text without the ticket flag and a softer retry text
        // with it. Under the flag, 429 keeps its rate-limit text, and a ticket URL with a "not
        // entitled" body brings the subscription text back.
        assertEquals(subscription, getErrorMessage(http(403), ContentType.LIVE, false))
        assertEquals("This channel's stream couldn't be played. Try again in a moment.", getErrorMessage(http(403), ContentType.LIVE, true))
        assertEquals("The provider is rate-limiting this device. Wait a moment and try again.", getErrorMessage(http(429), ContentType.LIVE, true))
        val ticket = "http://backend.test/api/v1/client/playback/stream/abc"
        assertEquals(subscription, getErrorMessage(http(403, ticket, "not entitled"), ContentType.LIVE, true))
        assertEquals("This title requires protected playback that isn't supported.", getErrorMessage(error(PlaybackException.ERROR_CODE_DRM_UNSPECIFIED), ContentType.VOD, false))
    }
}
