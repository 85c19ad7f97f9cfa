/*
 * Fetches a WebVTT subtitle for a playback context, first from the on-disk cache and otherwise
 * from the server through an account-authenticated transport. Before any network call, fetch
 * checks, in order, a cache hit, a per-request ".none" marker and two backoff clocks shared by
 * every instance. Each server answer then either saves a file through saveDownloaded, records a
 * marker or backoff, or falls back to any cached copy via cachedOr. saveDownloaded checks the
 * download, writes the subtitle and its JSON sidecar under one stem, then prunes old markers and
 * evicts the oldest files to fit the cache limits.
 */
package app.subtitle

import app.auth2.Account
import app.auth2.AccountSource
import app.auth2.ApiException
import app.auth2.AuthRepository
import app.auth2.BusyState
import app.auth2.DeviceAuthApi
import app.auth2.ForbiddenException
import app.auth2.HostUnreachableException
import app.auth2.HttpStatusException
import app.auth2.NoSubtitle
import app.auth2.PendingState
import app.auth2.RateLimited
import app.auth2.ReadyResult
import app.auth2.RequestTimeoutException
import app.auth2.ServiceUnavailable
import app.auth2.StreamApiClient
import app.auth2.UnauthorizedException
import app.lifecycle.NavRouteConfigurator
import kotlinx.coroutines.delay
import org.json.JSONObject
import java.io.File
import java.io.FileFilter
import java.util.concurrent.CancellationException

internal class SubtitleDownloader(
    private val cache: SubtitleCache,
    private val transport: StreamApiClient,
    auth: DeviceAuthApi,
) : SubtitleSource {
    private val accountSource: AccountSource = auth
    /**
     * Waits are routed through this function value rather than called inline.
     */
    private val delayMillis: suspend (Long) -> Unit = { delay(it) }
    /**
     * Wall clock for the backoff fields; the marker and file ages below use cache.clock instead.
     */
    private val nowMillis: () -> Long = { System.currentTimeMillis() }
    private val logger: (String) -> Unit = NavRouteConfigurator.SUBTITLE_LOG
    private val requestTimeoutMillis: Long = 8_000L
    /**
     * Built from the same transport and auth object, so the metadata request and the file download
     * go through one runner.
     */
    private val attemptRunner = AuthRepository(transport, auth)

    /** The transport and the request timeout, under the names LambdaDispatcher (selector 4) reads. */
    internal val client: StreamApiClient get() = transport
    internal val timeoutMillis: Long get() = requestTimeoutMillis

    override suspend fun fetch(
        context: SubtitleContext,
        request: Request,
        force: Boolean,
    ): Outcome2 {
        // A context without a channel reference is skipped before any cache or network work.
        val channelRef = context.channelRef ?: return Outcome2.Skipped
        val contextKey = cache.keyFor(context)
        // Hashes the context key with the ordered language list, so requests for "en" with
        // fallback "de" ("key|en,de") and for plain "en" get separate markers.
        val refKey = cache.sha256Hex("$contextKey|${(listOf(request.lang) + request.fallbackLangs).joinToString(",")}")
        // A hit is served unless force is set and the hit is stale; a forced refresh of a stale
        // entry goes on to the network.
        cache.find(contextKey, request, false)?.let { hit ->
            if (!force || !hit.stale) {
                return Outcome2.Found(
                    file = hit.file,
                    language = hit.language.ifBlank { request.lang },
                    requested = request.lang,
                    confidence = hit.confidence,
                    fromCache = true,
                    hearingImpaired = hit.hearingImpaired,
                )
            }
        }
        // Forcing clears this request's marker and both shared backoff clocks, so it bypasses
        // every cooldown check below.
        if (force) {
            File(cache.dir, "$refKey.none").delete()
            lastBackoffTime = 0L
            backoffUntil = 0L
        } else {
            // A recent ".none" marker means the server had no subtitle for this request.
            val marker = File(cache.dir, "$refKey.none")
            if (marker.isFile) {
                if (cache.clock() - marker.lastModified() <= SkipMissingCooldownMs) return Outcome2.Missing
                marker.delete()
            }
            // For 180 s after a ServiceUnavailable answer, every request returns CoolingDown
            // without touching the network or the cache fallback.
            if (nowMillis() - lastBackoffTime < LoggingBackoffWindowMs) return Outcome2.CoolingDown
            if (nowMillis() < backoffUntil) {
                // Whole seconds left, truncated: 45,500 ms left gives 45.
                val retryAfter = ((backoffUntil - nowMillis()) / 1000L).toInt()
                return cachedOr(contextKey, request, Outcome2.RateLimited(retryAfter))
            }
        }
        return try {
            val account = accountSource.currentAccount() ?: return Outcome2.Skipped
            var attempt = 0
            // Three PendingState answers are waited out (attempt goes 0→1→2→3); the fourth returns
            // StillPending or a cached copy.
            while (true) {
                val result = attemptRunner.request(account) { auth ->
                    transport.fetchSubtitle(channelRef, context, request, auth, requestTimeoutMillis)
                }
                when (result) {
                    is ReadyResult -> return saveDownloaded(account, result, contextKey, request)
                    is PendingState -> {
                        if (attempt >= 3) {
                            logger("pending after $attempt retries")
                            return cachedOr(contextKey, request, Outcome2.StillPending)
                        }
                        attempt++
                        val waitSeconds = result.retryAfter.coerceIn(1, 20)
                        logger("pending retry_after=${result.retryAfter} wait=${waitSeconds}s attempt=${attempt + 1}")
                        delayMillis(waitSeconds * 1000L)
                    }
                    NoSubtitle -> {
                        cache.markMissing(refKey)
                        return Outcome2.Missing
                    }
                    ServiceUnavailable -> {
                        lastBackoffTime = nowMillis()
                        return Outcome2.CoolingDown
                    }
                    is RateLimited -> {
                        val now = nowMillis()
                        // A missing retry_after counts as 60 s, capped to 1..600 s, so
                        // backoffUntil lands 60,000 ms ahead; the outcome still carries the raw,
                        // possibly null, value.
                        backoffUntil = (result.retryAfter ?: 60).coerceIn(1, 600) * 1000L + now
                        return cachedOr(contextKey, request, Outcome2.RateLimited(result.retryAfter))
                    }
                    is BusyState -> {
                        val now = nowMillis()
                        // Busy answers share the rate-limit clock but cap at 120 s.
                        backoffUntil = result.retryAfter.coerceIn(1, 120) * 1000L + now
                        logger("busy retry_after=${result.retryAfter}")
                        return cachedOr(contextKey, request, Outcome2.RateLimited(result.retryAfter))
                    }
                    else -> Unit
                }
            }
            // The loop ends only by returning; this gives the try its type.
            @Suppress("UNREACHABLE_CODE")
            error("unreachable")
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not turned into a Failed outcome.
            throw e
        } catch (e: ApiException) {
            // The boolean is true for unreachable hosts, timeouts, 5xx statuses and other API
            // errors, and false for 401/403 and other statuses: 503 gives ("http_503", true) and
            // 404 gives ("http_404", false).
            val failure = when (e) {
                is HostUnreachableException -> Outcome2.Failed("unreachable", true)
                is RequestTimeoutException -> Outcome2.Failed("timeout", true)
                is ForbiddenException, is UnauthorizedException -> Outcome2.Failed("not_allowed", false)
                is HttpStatusException -> Outcome2.Failed("http_${e.code}", e.code >= 500)
                else -> Outcome2.Failed("error", true)
            }
            cachedOr(contextKey, request, failure)
        } catch (e: Throwable) {
            cachedOr(contextKey, request, Outcome2.Failed("error", true))
        }
    }

    /**
     * Serves even a stale cached copy in place of a failure, and treats an exception from the
     * lookup as a miss.
     */
    private fun cachedOr(contextKey: String, request: Request, fallback: Outcome2): Outcome2 {
        val hit = runCatching { cache.find(contextKey, request, allowStale = true) }.getOrNull()
        return if (hit == null) {
            fallback
        } else {
            Outcome2.Found(hit.file, hit.language.ifBlank { request.lang }, request.lang, hit.confidence, true, hit.hearingImpaired)
        }
    }

    /**
     * Checks the metadata, downloads the bytes, stores them with a JSON sidecar and returns a
     * non-cache Found with the chosen language.
     */
    internal suspend fun saveDownloaded(
        account: Account,
        result: ReadyResult,
        refKey: String,
        request: Request,
    ): Outcome2 {
        // A blank format passes as VTT; any other, say "srt", fails as "format_srt", with the
        // format cut to 8 characters.
        if (!result.format.equals("vtt", ignoreCase = true) && result.format.isNotBlank()) {
            return Outcome2.Failed("format_" + result.format.take(8), false)
        }
        val bytes = attemptRunner.request(account) { auth ->
            transport.downloadSubtitle(result, auth, requestTimeoutMillis)
        }
        val text = runCatching { String(bytes, Charsets.UTF_8) }.getOrNull()
        // Files that do not decode or yield no cues are rejected before anything is written.
        if (text == null || WebVttParser.parseCues(text).isEmpty()) {
            return Outcome2.Failed("unusable_file", false)
        }
        // Prefer a tag with a region part, then any valid tag, then the requested language.
        val candidates = listOfNotNull(result.detectedLanguage, result.language)
            .filter { LanguageTagPattern.matches(it.trim()) }
            .map { LanguageCodes.normalize(it) }
        // If the normalized candidates are "pt-BR" and "pt", "pt-BR" wins.
        val language = candidates.firstOrNull { it.contains('-') }
            ?: candidates.firstOrNull()
            ?: request.lang
        if (result.retimed) {
            logger("server retimed the file")
        }
        val fellBack = LanguageCodes.isFallback(request.lang, language)
        cache.dir.mkdirs()
        // Keeps letters, digits and hyphens, so "zh_Hant" becomes "zh_Hant" (underscore
        // substituted for itself) and "en US" becomes "en_US", cut to 16 characters.
        val suffix = language.replace(Regex("[^A-Za-z0-9-]"), "_").take(16)
        val stem = "${refKey}__$suffix"
        val subtitleFile = File(cache.dir, "$stem.vtt")
        val staging = File(cache.dir, "$stem.vtt.tmp")
        // Written to a ".tmp" name first; if renaming fails, the bytes are written to the final
        // name directly.
        staging.writeBytes(bytes)
        if (!staging.renameTo(subtitleFile)) {
            staging.delete()
            subtitleFile.writeBytes(bytes)
        }
        // Stamped with the cache clock so eviction order follows the same time source as the
        // marker checks.
        subtitleFile.setLastModified(cache.clock())
        // The sidecar shares the subtitle's stem, so eviction can delete it by name; a null
        // confidence is stored as an empty string.
        File(cache.dir, "$stem.json").writeText(
            JSONObject()
                .put("language", language)
                .put("confidence", result.confidence.orEmpty())
                .put("sdh", result.hearingImpaired)
                .put("fallback", fellBack)
                .put("savedAt", cache.clock())
                .toString(),
        )
        val now = cache.clock()
        // Markers older than the one-hour cooldown are removed on every save.
        cache.dir.listFiles(FileFilter { file ->
            file.name.endsWith(".none") && now - file.lastModified() > SkipMissingCooldownMs
        })?.forEach(File::delete)
        // Evict the oldest subtitles until both the file count and total size fit the cache limits.
        cache.dir.listFiles(FileFilter { file -> file.isFile && file.name.endsWith(".vtt") })?.let { files ->
            val ordered = files.sortedBy { it.lastModified() }.toMutableList()
            var totalBytes = ordered.sumOf { it.length() }
            // With maxFiles 2 and three files, only the oldest is deleted, unless the byte total
            // still exceeds maxBytes; ".tmp" files are not counted.
            while (ordered.isNotEmpty() && (ordered.size > cache.maxFiles || totalBytes > cache.maxBytes)) {
                val oldest = ordered.removeAt(0)
                totalBytes -= oldest.length()
                oldest.delete()
                File(cache.dir, oldest.nameWithoutExtension + ".json").delete()
            }
        }
        return Outcome2.Found(subtitleFile, language, request.lang, result.confidence, false, result.hearingImpaired)
    }

    companion object {
        /**
         * One hour.
         */
        private const val SkipMissingCooldownMs = 3_600_000L
        /**
         * Three minutes.
         */
        private const val LoggingBackoffWindowMs = 180_000L

        @Volatile
        private var lastBackoffTime: Long = 0L

        @Volatile
        private var backoffUntil: Long = 0L

        /**
         * Matches "en", "pt-BR" and "zh_Hant" but not "english".
         */
        private val LanguageTagPattern = Regex("^[A-Za-z]{2,3}([-_][A-Za-z0-9]{2,4})?$")
    }
}
