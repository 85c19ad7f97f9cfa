/*
 * Turns Media3 playback failures into app-level categories and readable diagnostic strings, and
 * maps bitrate estimates to bandwidth tiers. Classification first searches the cause chain for
 * redirect and TLS failures. It then switches on the error code, looking up any
 * InvalidResponseCodeException through findInChain to inspect its status, URL, headers and body.
 * The same object owns one process-wide SimpleCache together with its database provider. Its
 * synchronized cache methods share mediaCache, databaseProvider and cacheSizeBytes, and openCache
 * stays null until getOrCreateCache succeeds.
 */
package app.stream

import android.content.Context
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlaybackException
import app.privacy.Redaction
import app.privacy.RedactionMatcher
import java.io.File
import java.net.HttpURLConnection
import java.security.cert.CertificateException
import java.util.Locale
import javax.net.ssl.SSLException

object PlaybackErrorMapper {

    /**
     * A request counts as a stream-ticket request when its URL, minus the query, contains this
     * path. Both classify and isNotEntitled use this test.
     */
    private const val TICKET_STREAM_PATH = "/api/v1/client/playback/stream/"

    /**
     * This field is volatile so openCache can read it without the lock, while every write happens
     * inside the synchronized methods.
     */
    @Volatile
    private var mediaCache: SimpleCache? = null

    /** The cache open now, null while none is (the settings' storage section reads its used space). */
    val openCache: SimpleCache? get() = mediaCache

    /**
     * The provider is created once and reused when the cache is reopened. These methods never
     * release it.
     */
    @Volatile
    private var databaseProvider: StandaloneDatabaseProvider? = null

    /**
     * The default is 512 MiB. getOrCreateCache overwrites it with the clamped requested size, and
     * reopenCache reuses that value.
     */
    @Volatile
    var cacheSizeBytes: Long = 512L * 1024 * 1024
    private val httpMatcher: (Throwable) -> Any? = { it as? InvalidResponseCodeException }
    /**
     * This yields true or null, never false, so that findInChain keeps searching deeper causes.
     */
    private val tlsMatcher: (Throwable) -> Any? =
        { if (it is SSLException || it is CertificateException) true else null }

    fun classify(error: PlaybackException): SystemClock2 {
        val format = (error as? ExoPlaybackException)?.rendererFormat?.sampleMimeType
        // These cause-chain checks run before the error-code switch and override it. For example,
        // an SSLException nested under an I/O code still yields TLS_ERROR.
        if (findInChain(ErrorMatcher.redirectPredicate, error) == true) return SystemClock2.REDIRECT_ERROR
        if (findInChain(tlsMatcher, error) == true) return SystemClock2.TLS_ERROR
        return when (error.errorCode) {
            // Session-level errors (region, concurrent streams, account)
            -106, -104 -> SystemClock2.SERVER_BLOCKED
            -103, -102 -> SystemClock2.AUTH_REQUIRED
            1003 -> SystemClock2.TIMEOUT

            // I/O errors
            2000, 2001 -> SystemClock2.NETWORK_UNREACHABLE
            2002 -> SystemClock2.TIMEOUT
            2003, 2005, 2008 -> SystemClock2.HTTP_ERROR
            2004 -> {
                val httpFailure = findInChain(httpMatcher, error) as? InvalidResponseCodeException
                    ?: return SystemClock2.HTTP_ERROR
                val serverHeader = serverHeader(httpFailure)
                val requestUrl = runCatching { httpFailure.dataSpec.uri.toString() }.getOrNull()
                val isStreamTicket = requestUrl != null &&
                        requestUrl.substringBefore('?', requestUrl).contains(TICKET_STREAM_PATH)
                val code = httpFailure.responseCode
                // Ticket rules take precedence over the general status mapping. A 401 on a ticket
                // request becomes STREAM_TICKET_REJECTED rather than AUTH_REQUIRED, while a 429 or
                // any 5xx falls through to the rules below.
                if (isStreamTicket) {
                    if (isNotEntitled(error)) return SystemClock2.AUTH_REQUIRED
                    if (code in 400..499 && code != 429) return SystemClock2.STREAM_TICKET_REJECTED
                }
                when {
                    // A 407 with a Server header containing any blocking marker, compared in
                    // lowercase, is SERVER_BLOCKED. A missing or blank header gives AUTH_REQUIRED.
                    code == 407 -> if (!serverHeader.isNullOrBlank() &&
                        SystemClock2.blockingServerMarkers.any { serverHeader.lowercase(Locale.ROOT).contains(it) }
                    ) SystemClock2.SERVER_BLOCKED else SystemClock2.AUTH_REQUIRED

                    code == 429 -> SystemClock2.SERVER_BLOCKED
                    code in listOf(
                        HttpURLConnection.HTTP_UNAUTHORIZED,
                        HttpURLConnection.HTTP_PAYMENT_REQUIRED,
                        HttpURLConnection.HTTP_FORBIDDEN,
                    ) -> SystemClock2.AUTH_REQUIRED

                    else -> SystemClock2.HTTP_ERROR
                }
            }

            2006 -> SystemClock2.AUTH_REQUIRED
            2007 -> SystemClock2.TLS_ERROR

            // Parsing errors
            3001, 3003 -> SystemClock2.UNSUPPORTED_CONTAINER
            // Parse failures count as HLS errors only if some stack frame within the first six
            // causes belongs to the ExoPlayer HLS package.
            3002, 3004 -> if (findInChain(ErrorMatcher.hlsStackPredicate, error) == true
            ) SystemClock2.HLS_ERROR else SystemClock2.MANIFEST_INVALID

            // Decoding errors
            in 4001..4006 -> when {
                format != null && MimeTypes.isAudio(format) -> SystemClock2.UNSUPPORTED_AUDIO_CODEC
                format != null && MimeTypes.isVideo(format) -> SystemClock2.UNSUPPORTED_VIDEO_CODEC
                else -> SystemClock2.UNSUPPORTED_CONTAINER
            }

            // Audio track errors
            in 5001..5004 -> SystemClock2.AUDIO_TRACK_FAILURE

            // DRM errors
            in 6000..6008 -> SystemClock2.DRM_REQUIRED
            else -> SystemClock2.UNKNOWN
        }
    }

    fun describe(error: PlaybackException): String {
        val category = classify(error)
        // The HTTP failure is looked up independently of the category, so http= and server= appear
        // whenever the chain holds one, even for REDIRECT_ERROR.
        val http = findInChain(httpMatcher, error) as? InvalidResponseCodeException
        val builder = StringBuilder()
        builder.append(category.name)
        builder.append(" (")
        builder.append(error.errorCodeName)
        builder.append(")")
        if (http != null) {
            builder.append(" http=")
            builder.append(http.responseCode)
            val server = serverHeader(http)
            if (server != null) {
                builder.append(" server=")
                builder.append(server.take(64))
            }
        }
        val format = (error as? ExoPlaybackException)?.rendererFormat?.sampleMimeType
        if (format != null) {
            builder.append(" format=")
            builder.append(format)
        }
        // Only the direct cause's message is used. Secrets are masked before the 160-character
        // cut, and a blank result adds nothing.
        val message = error.cause?.message
        val cause = if (message == null) null else Redaction.secretPattern.replace(message, RedactionMatcher.maskSecret)
        if (cause != null && cause.isNotBlank()) {
            builder.append(" cause=")
            builder.append(cause.take(160))
        }
        return builder.toString()
    }

    /**
     * A zero or negative estimate means no estimate and yields MODERATE. For example, 1_000_000
     * gives CONSTRAINED, 5_000_000 gives MODERATE, and 8_000_000 gives ABUNDANT.
     */
    fun bandwidthTier(bitrateEstimate: Long): BandwidthTier {
        if (bitrateEstimate > 0L) {
            if (bitrateEstimate < 1_500_000L) return BandwidthTier.CONSTRAINED
            if (bitrateEstimate >= 8_000_000L) return BandwidthTier.ABUNDANT
        }
        return BandwidthTier.MODERATE
    }

    /**
     * This is true only for a stream-ticket URL with status 403 whose body, within its first 512
     * characters, contains "not entitled" in any case. A body that cannot be read becomes "" and
     * so yields false.
     */
    fun isNotEntitled(error: PlaybackException): Boolean {
        val http = findInChain(httpMatcher, error) as? InvalidResponseCodeException ?: return false
        val requestUrl = runCatching { http.dataSpec.uri.toString() }.getOrNull()
        if (requestUrl == null || !requestUrl.substringBefore('?', requestUrl).contains(TICKET_STREAM_PATH)) {
            return false
        }
        val status = http.responseCode
        if (status != 403) return false
        return runCatching { String(http.responseBody, Charsets.UTF_8).take(512) }
            .getOrDefault("")
            .contains("not entitled", ignoreCase = true)
    }

    /**
     * The header name is matched case-insensitively, and multiple values are joined with spaces.
     * The result is null when the header is absent.
     */
    private fun serverHeader(http: InvalidResponseCodeException): String? =
        http.headerFields.entries.firstOrNull { it.key.equals("Server", ignoreCase = true) }?.value?.joinToString(" ")

    /** Returns the first non-null result of [matcher] over at most six levels of the cause chain. */
    fun findInChain(matcher: (Throwable) -> Any?, error: Throwable?): Any? {
        var current = error
        var depth = 0
        while (current != null && depth < 6) {
            val result = matcher(current)
            // Any non-null result ends the walk, including false, which is why the matchers signal
            // no match with null.
            if (result != null) return result
            current = current.cause
            depth++
        }
        return null
    }

    @Synchronized
    fun getOrCreateCache(context: Context, maxBytes: Long): SimpleCache? {
        // A non-positive size returns null without opening anything, even when a cache is already
        // open.
        if (maxBytes <= 0L) return null
        val existing = mediaCache
        // An open cache is returned as it is and maxBytes is ignored, so a new size takes effect
        // only after a release or reopen.
        if (existing != null) return existing
        // The size is clamped to the range 64 MiB to 8 GiB. For example, a request for 10 MiB
        // opens a 64 MiB cache.
        cacheSizeBytes = maxBytes.coerceIn(64L * 1024 * 1024, 8L * 1024 * 1024 * 1024)
        val directory = File(context.cacheDir, "media-cache")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // If creating the cache fails, null is returned and mediaCache stays null, though a newly
        // made provider may already be stored.
        return runCatching {
            val provider = databaseProvider ?: StandaloneDatabaseProvider(context).also { databaseProvider = it }
            SimpleCache(directory, LeastRecentlyUsedCacheEvictor(cacheSizeBytes), provider)
                .also { mediaCache = it }
        }.getOrNull()
    }

    @Synchronized
    fun releaseCache() {
        // A failing release is ignored, and the field is cleared regardless.
        runCatching { mediaCache?.release() }
        mediaCache = null
    }

    @Synchronized
    fun reopenCache(context: Context): CacheReopenResult {
        val current = mediaCache
        // The used space is measured before release because a released cache can no longer be
        // asked. With no open cache it counts as 0.
        val bytesBefore = current?.cacheSpace ?: 0L
        if (current != null) {
            runCatching { current.release() }
            mediaCache = null
        }
        // The nested call takes this object's monitor again, which reentrant JVM monitors allow.
        // It reopens with the last clamped size.
        val reopened = getOrCreateCache(context, cacheSizeBytes)
        val bytesAfter = reopened?.cacheSpace ?: 0L
        return CacheReopenResult(bytesBefore, bytesAfter, cacheSizeBytes, reopened != null)
    }
}
