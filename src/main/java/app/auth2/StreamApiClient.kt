/*
 * Calls a backend's /api/v1/client endpoints and turns the JSON replies into catalogue, account,
 * device sign-in, playback session and subtitle values. Most public methods build a URL and
 * sometimes a JSON body, then go through fetchJsonObject, fetchJsonArray or postJson, which all
 * send through executeForBody on the shared httpClient. The subtitle methods instead build their
 * own request and run it on a per-call client from withTimeout. A non-success status becomes an
 * AuthException subtype from parseApiError, and network failures become RequestTimeoutException or
 * UnreachableException. The parsers drop list entries that lack their key fields instead of
 * failing the whole reply.
 */
package app.auth2

import android.support.v4.media.session.b_2
import app.search.ItemKey
import app.auth2.grant.PlaybackAuthorization
import app.stream.PlaybackFormat
import app.subtitle.SubtitleContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.io.InterruptedIOException
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import q5.a
import q5.b
import q5.c
import q5.d
import q5.f
import q5.l
import q5.w
import q5.z
import Y3.a
import Y3.b
import Y3.g
import Y3.j
import Y3.l
import D5.p
import D5.u_2

class StreamApiClient {
    /**
     * A single client per instance, shared by every JSON helper and exposed as okHttp. withTimeout
     * derives the subtitle clients from this one with newBuilder, so they keep its other settings
     * and differ only in the timeouts they set.
     */
    private val httpClient = q5.u(
        q5.t_2().apply {
            b(10, TimeUnit.SECONDS)
            c(15, TimeUnit.SECONDS)
            a(30, TimeUnit.SECONDS)
        }
    )

    /**
     * Fetches the catalogue as a bare JSON array. Entries that parseChannel rejects are left out,
     * and a missing or blank body yields an empty list.
     */
    fun fetchCatalog(baseUrl: String, accessToken: String, contentType: String?, excludeEpisodes: Boolean): ArrayList<WidCatalogEntry> {
        val query = buildList {
            if (contentType != null && !contentType.isBlank()) add("content_type=$contentType")
            if (excludeEpisodes) add("exclude_series=1")
        }
        // With contentType "movie" and excludeEpisodes true, the URL ends in
        // "/catalog?content_type=movie&exclude_series=1". With a null or blank type and false, it
        // has no query string at all, since the "?" is added only for a non-empty list.
        val url = "$baseUrl/api/v1/client/catalog" + (if (query.isEmpty()) "" else "?" + query.joinToString("&"))
        val array = fetchJsonArray(url, accessToken)
        val out = ArrayList<WidCatalogEntry>()
        // Null elements and objects that parseChannel rejects are skipped, so out may be shorter
        // than the array.
        for (i in 0 until array.length()) array.optJSONObject(i)?.let(::parseChannel)?.let { out.add(it) }
        return out
    }

    /** One page of the movies of [category] (all while null) whose names hold [query], in [sort] order. */
    fun searchCatalog(account: Account, category: String?, query: String, sort: ItemKey, page: Int, pageSize: Int): MoviesPage {
        // The sort value comes from the enum constant's name, lowercased with Locale.ROOT so the
        // device locale cannot change its letters. It is appended after pageQuery because
        // pageQuery never adds a sort.
        val obj = fetchJsonObject(
            "${account.baseUrl}/api/v1/client/movies?" + pageQuery(page, pageSize, category, query) + "&sort=${sort.name.lowercase(Locale.ROOT)}",
            account.accessToken,
        )
        // A reply without an items array is treated as an empty page rather than as an error.
        val items = obj.optJSONArray("items") ?: JSONArray()
        val entries = (0 until items.length()).mapNotNull { items.optJSONObject(it)?.let(::parseChannel) }
        // total, page and page_size fall back to the entry count and the requested values when the
        // reply omits them. For example, a reply holding only 3 items for page 2 gives total 3 and
        // page 2.
        return MoviesPage(entries, obj.optInt("total", entries.size), obj.optInt("page", page), obj.optInt("page_size", pageSize))
    }

    /** One page of the series of [category] (all while null) whose names hold [query]. */
    fun fetchSeriesPage(account: Account, page: Int, pageSize: Int, category: String?, query: String): WidSeriesPage {
        // Uses the same paging as searchCatalog but sends no sort parameter. parseSeries filters
        // out entries that lack a series_id or a non-empty name.
        val obj = fetchJsonObject("${account.baseUrl}/api/v1/client/series?" + pageQuery(page, pageSize, category, query), account.accessToken)
        val items = obj.optJSONArray("items") ?: JSONArray()
        val series = (0 until items.length()).mapNotNull { items.optJSONObject(it)?.let(::parseSeries) }
        return WidSeriesPage(series, obj.optInt("total", series.size), obj.optInt("page", page), obj.optInt("page_size", pageSize))
    }

    /** A movie's detail (/movie/{ref}); its ref falls back to [ref], and a detail without a name is refused. */
    fun fetchMovieDetail(account: Account, ref: String): MovieDetail {
        // ref is passed through encodePath before it becomes a path segment.
        val data = fetchJsonObject("${account.baseUrl}/api/v1/client/movie/${encodePath(ref)}", account.accessToken)
        // Blank values count as missing, so each optional field is either meaningful text or null.
        fun text(name: String) = data.optNullableString(name)?.ifBlank { null }
        // The name is trimmed first, so a whitespace-only name is refused just like a missing one.
        val name = data.optNullableString("name")?.trim()?.ifEmpty { null } ?: throw InvalidResponseException("movie response had no name")
        return MovieDetail(
            text("channel_ref") ?: ref, name, text("category"), text("poster_url"), text("backdrop_url"), text("plot"), text("cast"),
            text("director"), text("genre"), text("release_date"), data.optNullableInt("year"), data.optRating(),
            data.optNullableInt("duration_secs"), data.optNullableLong("tmdb_id"), text("tmdb_language"), text("youtube_trailer"),
        )
    }

    /**
     * Builds the shared paging query. For example, page 2, size 50, no category and a blank query
     * give "page=2&page_size=50". A non-blank category or query adds "&category=" or "&q=", with
     * the value passed through encodePath.
     */
    private fun pageQuery(page: Int, pageSize: Int, category: String?, query: String) =
        "page=$page&page_size=$pageSize" + (if (category.isNullOrBlank()) "" else "&category=${encodePath(category)}") +
            (if (query.isBlank()) "" else "&q=${encodePath(query)}")

    /**
     * accessToken may be null, in which case fetchJsonObject sends no Authorization header.
     */
    fun fetchAccount(baseUrl: String, accessToken: String?): AccountInfo {
        val obj = fetchJsonObject(url = "$baseUrl/api/v1/client/account", accessToken = accessToken)
        val playlistIds = obj.optJSONArray("playlists")
        val ids = ArrayList<String>()
        // The count is 0 when playlists is absent, so the !! below only runs on a non-null array.
        // Blank ids are skipped.
        for (i in 0 until (playlistIds?.length() ?: 0)) {
            val id = playlistIds!!.optString(i)
            if (id.isNotBlank()) ids.add(id)
        }
        // config stays null when the reply has no config object. Inside it, state defaults to
        // "not_configured", and playlist and epg are both read by parsePlaylist.
        val configObj = obj.optJSONObject("config")
        val config = configObj?.let { c ->
            WidClientConfig(
                state = b_2.u(c, "state") ?: "not_configured",
                playlist = c.optJSONObject("playlist")?.let(::parsePlaylist),
                epg = c.optJSONObject("epg")?.let(::parsePlaylist)
            )
        }
        // Missing fields get defaults: status becomes "none", device name and device status become
        // empty, and unlimited becomes false.
        return AccountInfo(
            expiresAt = b_2.u(obj, "expires_at"),
            deviceName = b_2.u(obj, "device_name").orEmpty(),
            deviceStatus = b_2.u(obj, "device_status").orEmpty(),
            status = b_2.u(obj, "status") ?: "none",
            unlimited = obj.optBoolean("unlimited", false),
            playlists = ids,
            config = config
        )
    }

    /**
     * Returns null, which drops the entry, when the channel_ref lookup gives null or blank or the
     * display_name lookup gives null. All the other fields are optional.
     */
    private fun parseChannel(obj: JSONObject): WidCatalogEntry? {
        val channelRef = b_2.u(obj, "channel_ref")?.takeIf { it.isNotBlank() } ?: return null
        val displayName = b_2.u(obj, "display_name") ?: return null
        // content_type defaults to an empty string, and a blank series_id or group becomes null.
        // quality is lowercased and kept only if it is sd, hd, fhd or uhd, so "HD" becomes "hd"
        // and "4K" becomes null.
        return WidCatalogEntry(
            channelRef = channelRef,
            displayName = displayName,
            logoUrl = b_2.u(obj, "logo_url"),
            contentType = obj.optString("content_type", ""),
            description = b_2.u(obj, "description"),
            posterUrl = b_2.u(obj, "poster_url"),
            category = b_2.u(obj, "category"),
            tmdbId = b_2.Z(obj, "tmdb_id"),
            year = b_2.s(obj, "year"),
            season = b_2.s(obj, "season"),
            episode = b_2.s(obj, "episode"),
            seriesId = b_2.u(obj, "series_id")?.takeIf { it.isNotBlank() },
            rating = b_2.t(obj),
            quality = b_2.u(obj, "quality")?.lowercase(Locale.ROOT)?.takeIf { it in setOf("sd", "hd", "fhd", "uhd") },
            variantGroup = b_2.u(obj, "group")?.takeIf { it.isNotBlank() }
        )
    }

    /**
     * Authorizes playback of channelRef within sessionId. The format is matched after trimming and
     * lowercasing, so " HLS " gives HLS, and any unrecognised value gives null just as a missing
     * one does.
     */
    fun authorizePlayback(
        baseUrl: String,
        accessToken: String?,
        sessionId: String,
        channelRef: String,
    ): PlaybackAuthorization {
        val body = JSONObject().put("session_id", sessionId).put("channel_ref", channelRef)
        val obj = postJson(url = "$baseUrl/api/v1/client/playback/authorize", body = body, accessToken = accessToken)
        return PlaybackAuthorization(
            playbackUrl = b_2.v(obj, "playback_url"),
            expiresAt = b_2.u(obj, "expires_at"),
            // Backends that omit the field leave this null.
            format = when (b_2.u(obj, "stream_format")?.trim()?.lowercase(Locale.ROOT)) {
                "hls" -> PlaybackFormat.HLS
                "progressive" -> PlaybackFormat.PROGRESSIVE
                else -> null
            },
        )
    }

    /**
     * Sends no bearer header; the refresh token travels only in the body. The first slot of the
     * pair is left null because this method reads no device id from the reply.
     */
    fun refreshToken(baseUrl: String, refreshToken: String): TokenPair {
        val body = JSONObject().put("refresh_token", refreshToken)
        val obj = postJson(url = "$baseUrl/api/v1/client/auth/refresh", body = body, accessToken = null)
        return TokenPair(
            null,
            b_2.v(obj, "access_token"),
            b_2.v(obj, "refresh_token")
        )
    }

    /** Starts a device-code sign-in for this install. */
    fun requestDeviceCode(baseUrl: String, deviceName: String, installId: String): WidDeviceAuthorization {
        // Sent without a bearer token. If the reply omits expires_in or interval, 600 and 5
        // seconds are used.
        val body = JSONObject().put("device_name", deviceName).put("install_id", installId)
        val obj = postJson(url = "$baseUrl/api/v1/client/device/code", body = body, accessToken = null)
        return WidDeviceAuthorization(
            deviceCode = obj.requireString("device_code"),
            userCode = obj.requireString("user_code"),
            verificationUri = obj.requireString("verification_uri"),
            verificationUriComplete = obj.optNullableString("verification_uri_complete"),
            expiresInSeconds = obj.optInt("expires_in", 600),
            intervalSeconds = obj.optInt("interval", 5),
        )
    }

    /** Asks once whether the device code has been approved. */
    fun pollDeviceToken(baseUrl: String, deviceCode: String): PollState {
        // Sends one POST and does no waiting itself; the delay before the next poll comes from the
        // interval in PendingState or BusyState.
        val body = JSONObject().put("device_code", deviceCode)
        val obj = postJson(url = "$baseUrl/api/v1/client/device/token", body = body, accessToken = null)
        // The status string picks the result, with "pending" defaulting its interval to 5 seconds
        // and "slow_down" to 10. An empty body gives an empty status, which, like any unknown
        // status, throws InvalidResponseException.
        return when (obj.optString("status")) {
            "approved" -> ResolvedTokens(
                WidTokenPair(obj.requireString("device_id"), obj.requireString("access_token"), obj.requireString("refresh_token"))
            )
            "pending" -> PendingState(obj.optInt("interval", 5))
            "slow_down" -> BusyState(obj.optInt("interval", 10))
            "denied" -> DeniedState
            "expired" -> ExpiredState
            else -> throw InvalidResponseException("unknown activation status")
        }
    }

    /**
     * Returns the backend's view of the new session, read by parseSession.
     */
    fun startSession(baseUrl: String, accessToken: String?, channelRef: String): SessionInfo {
        val body = JSONObject().put("channel_ref", channelRef)
        val obj = postJson(url = "$baseUrl/api/v1/client/sessions/start", body = body, accessToken = accessToken)
        return parseSession(obj)
    }

    /**
     * Heartbeat and stop both send an empty JSON object as the body. The session id goes into the
     * path after passing through b_2.w.
     */
    fun sendHeartbeat(baseUrl: String, accessToken: String?, sessionId: String): SessionInfo {
        val body = JSONObject()
        val encodedId = b_2.w(sessionId)
        val obj = postJson(url = "$baseUrl/api/v1/client/sessions/$encodedId/heartbeat", body = body, accessToken = accessToken)
        return parseSession(obj)
    }

    /**
     * The reply is discarded, but a failing status or a network error still throws from postJson.
     */
    fun stopSession(baseUrl: String, accessToken: String?, sessionId: String) {
        val body = JSONObject()
        val encodedId = b_2.w(sessionId)
        postJson(url = "$baseUrl/api/v1/client/sessions/$encodedId/stop", body = body, accessToken = accessToken)
    }

    /**
     * GET helper that adds the Authorization header only for a non-null token. A missing or blank
     * body yields an empty JSONObject, so callers fall back to their defaults. A non-blank body
     * that is not a JSON object throws InvalidResponseException.
     */
    private fun fetchJsonObject(url: String, accessToken: String?): JSONObject {
        val request = Y3.Q0_2().apply {
            l(url)
            g()
            if (accessToken != null) a("Authorization", "Bearer $accessToken")
        }.b()
        val response = executeForBody(request)
        if (response.isNullOrBlank()) return JSONObject()
        return try {
            JSONObject(response)
        } catch (_: Exception) {
            throw InvalidResponseException("response body was not a JSON object")
        }
    }

    /**
     * Works like fetchJsonObject but for array replies. The token is required here, so the header
     * is always sent; a blank body gives an empty array.
     */
    private fun fetchJsonArray(url: String, accessToken: String): JSONArray {
        val request = Y3.Q0_2().apply {
            l(url)
            g()
            a("Authorization", "Bearer $accessToken")
        }.b()
        val response = executeForBody(request)
        if (response.isNullOrBlank()) return JSONArray()
        return try {
            JSONArray(response)
        } catch (_: Exception) {
            throw InvalidResponseException("response body was not a JSON array")
        }
    }

    /**
     * POST helper that serialises body to a string typed with JSON_MEDIA_TYPE. The reply is
     * handled like fetchJsonObject's, with a blank body giving an empty object.
     */
    private fun postJson(url: String, body: JSONObject, accessToken: String?): JSONObject {
        val request = Y3.Q0_2().apply {
            l(url)
            j("POST", q5.b_2.c(body.toString(), JSON_MEDIA_TYPE))
            if (accessToken != null) a("Authorization", "Bearer $accessToken")
        }.b()
        val response = executeForBody(request)
        if (response.isNullOrBlank()) return JSONObject()
        return try {
            JSONObject(response)
        } catch (_: Exception) {
            throw InvalidResponseException("response body was not a JSON object")
        }
    }

    /**
     * Runs the request on httpClient and returns the reply body as a String?. On a non-success
     * status it throws whatever parseApiError builds from that body and the status code.
     */
    private fun executeForBody(request: q5.w_2): String? {
        return try {
            httpClient.b(request).f().use { response ->
                val body = response.z?.l()
                if (!response.c()) throw parseApiError(body, response.w)
                body
            }
        } catch (error: AuthException) {
            // API errors pass through; only network failures are wrapped below.
            throw error
        } catch (error: InterruptedIOException) {
            // InterruptedIOException, which includes socket timeouts, is a subclass of
            // IOException. This clause must therefore come before the generic one, or timeouts
            // would be reported as unreachable.
            throw RequestTimeoutException()
        } catch (error: UnknownHostException) {
            // An unresolved host and any other IOException both become UnreachableException,
            // carrying the cause.
            throw UnreachableException(error)
        } catch (error: IOException) {
            throw UnreachableException(error)
        }
    }

    /**
     * A body that is not a JSON object gives a null payload, so message is null and retryable is
     * false.
     */
    private fun parseApiError(body: String?, statusCode: Int): AuthException {
        val payload = body?.let { runCatching { JSONObject(it) }.getOrNull() }
        val message = payload?.optString("error")?.takeIf { !it.isBlank() }
        // retryable is true when the payload sets retryable, has retry_after or retry_after_ms, or
        // its error mentions an in-progress or recent rotation. For example, {"error":"Rotation In
        // Progress"} lowercases to text that contains "in progress".
        val retryable = payload?.optBoolean("retryable", false) == true ||
            payload?.has("retry_after") == true ||
            payload?.has("retry_after_ms") == true ||
            message?.lowercase(Locale.ROOT)?.let {
                "in_progress" in it || "in progress" in it || "just rotated" in it || "recently rotated" in it
            } == true

        // Only 401 carries the retryable flag. The 403 check matches "revoked" against message
        // without lowercasing it. Any code not listed, including other 4xx and 5xx codes, becomes
        // HttpStatusException with that code.
        return when (statusCode) {
            401 -> UnauthorizedException(retryable)
            403 -> if (message?.contains("revoked") == true) RateLimitException("device has been revoked; contact support") else HttpStatusException(403)
            409 -> {
                payload?.optJSONObject("existing_session")?.toString()
                ServerErrorException("concurrent session limit reached")
            }
            410 -> ProtocolException2("session terminated")
            else -> HttpStatusException(statusCode)
        }
    }

    /**
     * The subtitle that the backend chooses by itself for a catalogue title (`/subtitles/auto`, as
     * MultiCaseLambda kind 5 asks it): [ReadyResult] with its file's URL, [PendingState] while it is
     * being made, [RateLimited], [BusyState] while the service is unavailable, [ServiceUnavailable]
     * when subtitles are not configured, or [NoSubtitle].
     */
    fun fetchSubtitle(ref: String, context: SubtitleContext, request: app.subtitle.Request, account: Account, timeoutMillis: Long): Any {
        // The HttpUrl builder encodes each query value. season and episode are added only when the
        // context has them, and fallback languages are joined, so ["en","de"] gives the single
        // value "en,de". A malformed baseUrl makes toHttpUrl throw IllegalArgumentException, which
        // none of the catch clauses below converts.
        val url = (account.baseUrl + "/api/v1/client/subtitles/auto").toHttpUrl().newBuilder().apply {
            addQueryParameter("ref", ref)
            context.season?.let { addQueryParameter("season", it.toString()) }
            context.episode?.let { addQueryParameter("episode", it.toString()) }
            addQueryParameter("lang", request.lang)
            if (request.fallback.isNotEmpty()) addQueryParameter("fallback", request.fallback.joinToString(","))
        }.build()
        // The token is always sent, since this request goes only to the account's base URL.
        val httpRequest = Request.Builder().url(url).get().addHeader("Authorization", "Bearer ${account.accessToken}").build()
        return try {
            // Each call gets its own client from withTimeout, so timeoutMillis bounds both
            // connecting and reading.
            withTimeout(timeoutMillis).newCall(httpRequest).execute().use { response ->
                val body = response.body?.string()
                // A blank or non-JSON body leaves json null, so only the status code and the
                // Retry-After header decide the result.
                val json = body?.takeIf { it.isNotBlank() }?.let { runCatching { JSONObject(it) }.getOrNull() }
                val error = json?.optString("error")?.takeIf { it.isNotBlank() }
                // The body's retry hint wins over the Retry-After header.
                val retryAfter = json?.optInt("retry_after", -1)?.takeIf { it >= 0 } ?: response.header("Retry-After")?.trim()?.toIntOrNull()
                val code = response.code
                // Order matters here. 204 and 404 mean no subtitle whatever the body says, and 202
                // means pending with a default of 5 seconds. The not_configured and
                // available=false checks come before 429 and 503, so a 503 whose body says
                // not_configured gives ServiceUnavailable rather than BusyState, and a 200 with
                // "available": false gives NoSubtitle.
                when {
                    code == 204 || code == 404 -> NoSubtitle
                    code == 202 -> PendingState(retryAfter ?: 5)
                    error == "not_configured" || json?.optString("reason") == "not_configured" -> ServiceUnavailable
                    json != null && json.has("available") && !json.optBoolean("available", true) -> NoSubtitle
                    // A 429 keeps a null delay when neither the body nor the header supplies one,
                    // while a 503 falls back to 30 seconds.
                    code == 429 -> RateLimited(retryAfter)
                    code == 503 -> BusyState(retryAfter ?: 30)
                    !response.isSuccessful -> throw parseApiError(body, code)
                    else -> {
                        // A successful reply must carry a non-blank url. format defaults to "vtt",
                        // blank variant and confidence become null, and language stays an empty
                        // string when absent.
                        val subtitleUrl = json?.optString("url")?.takeIf { it.isNotBlank() } ?: throw InvalidResponseException("auto subtitle without url")
                        ReadyResult(
                            subtitleUrl, json.optString("format").ifBlank { "vtt" }, json.optString("language"),
                            json.optString("variant").takeIf { it.isNotBlank() }, json.optString("confidence").takeIf { it.isNotBlank() },
                            json.optBoolean("hearing_impaired", false), json.optBoolean("retimed", false),
                        )
                    }
                }
            }
        } catch (error: AuthException) {
            throw error
        } catch (error: InterruptedIOException) {
            // Timeouts are caught before IOException for the same reason as in executeForBody.
            // Here an unknown host falls into the IOException clause, which has the same result.
            throw RequestTimeoutException()
        } catch (error: IOException) {
            throw UnreachableException(error)
        }
    }

    /**
     * The file of an auto subtitle (LambdaDispatcher selector 4): a path is taken on the account's
     * base; the token goes only to the account's own origin, and another origin must be https.
     */
    fun downloadSubtitle(result: ReadyResult, account: Account, timeoutMillis: Long): ByteArray {
        val base = account.baseUrl.toHttpUrl()
        val url = (if (result.url.startsWith("/")) account.baseUrl.trimEnd('/') + result.url else result.url).toHttpUrlOrNull()
            ?: throw InvalidResponseException("bad subtitle url")
        // Origin means scheme, host and port together. The same host on another port therefore
        // counts as foreign: it gets no token and must use https.
        val sameOrigin = url.scheme == base.scheme && url.host == base.host && url.port == base.port
        if (!sameOrigin && !url.isHttps) throw InvalidResponseException("subtitle url is not https")
        val request = Request.Builder().url(url).get().apply { if (sameOrigin) header("Authorization", "Bearer ${account.accessToken}") }.build()
        // The body is capped at 2 * 1024 * 1024 = 2,097,152 bytes.
        return fetchSubtitleBytes(withTimeout(timeoutMillis), request, 2 * 1024 * 1024)
    }

    /**
     * Uses one value for both the connect and read timeouts, so 5000 gives 5 seconds each.
     * Everything else stays as set on httpClient.
     */
    private fun withTimeout(timeoutMillis: Long): OkHttpClient =
        httpClient.newBuilder().connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS).readTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build()

    /**
     * Public so that callers can pass their own client. A non-success status throws whatever
     * parseApiError returns, and the body is read step by step so the size check runs during the
     * download.
     */
    fun fetchSubtitleBytes(client: OkHttpClient, request: Request, maxSize: Int): ByteArray {
        return try {
            client.b(request).f().use { response ->
                if (!response.c()) throw parseApiError(response.z?.l(), response.w)
                val source = response.z?.d() ?: throw InvalidResponseException("empty subtitle body")
                val buffer = D5.h_2()
                var total = 0L
                // The loop asks for 8192 bytes at a time until read returns a negative count.
                // total is compared after each chunk with >, so a body of exactly maxSize passes,
                // and a larger one throws as soon as the running total passes the cap.
                while (true) {
                    val read = source.read(buffer, 8192L)
                    if (read < 0L) break
                    total += read
                    if (total > maxSize) throw InvalidResponseException("subtitle too large")
                }
                buffer.p(buffer.u_2)
            }
        } catch (error: AuthException) {
            throw error
        } catch (error: InterruptedIOException) {
            throw RequestTimeoutException()
        } catch (error: UnknownHostException) {
            throw UnreachableException(error)
        } catch (error: IOException) {
            throw UnreachableException(error)
        }
    }

    /**
     * id goes through b_2.v, while the other text fields default to empty strings. A blank
     * terminated_reason becomes null.
     */
    private fun parseSession(obj: JSONObject) = SessionInfo(
        id = b_2.v(obj, "id"),
        customerId = obj.optString("customer_id", ""),
        deviceId = obj.optString("device_id", ""),
        channelRef = obj.optString("channel_ref", ""),
        status = obj.optString("status", ""),
        terminatedReason = b_2.u(obj, "terminated_reason")?.takeIf { it.isNotBlank() },
        startedAt = b_2.u(obj, "started_at"),
        lastHeartbeatAt = b_2.u(obj, "last_heartbeat_at"),
        endedAt = b_2.u(obj, "ended_at")
    )

    /**
     * Shared by the playlist and epg entries of the account config. An entry without a non-blank
     * id is dropped as null, and name and source default to empty.
     */
    private fun parsePlaylist(obj: JSONObject): WidConfigRef? {
        val id = b_2.u(obj, "id")?.takeIf { it.isNotBlank() } ?: return null
        return WidConfigRef(
            id = id,
            name = b_2.u(obj, "name").orEmpty(),
            source = b_2.u(obj, "source").orEmpty(),
        )
    }

    /**
     * Skips malformed entries (missing series_id or name) defensively.
     */
    internal fun parseSeries(obj: JSONObject): SeriesSummary? {
        // The name is trimmed before the emptiness check, so a whitespace-only name is skipped
        // too. Blank optional texts become null, both counts default to 0, and confidence defaults
        // to "high".
        val seriesId = b_2.u(obj, "series_id")?.takeIf { it.isNotBlank() } ?: return null
        val name = b_2.u(obj, "name")?.trim() ?: return null
        if (name.isEmpty()) return null
        return SeriesSummary(
            seriesId = seriesId,
            name = name,
            coverUrl = b_2.u(obj, "cover_url")?.takeIf { it.isNotBlank() },
            backdropUrl = b_2.u(obj, "backdrop_url")?.takeIf { it.isNotBlank() },
            plot = b_2.u(obj, "plot")?.takeIf { it.isNotBlank() },
            genre = b_2.u(obj, "genre")?.takeIf { it.isNotBlank() },
            year = b_2.s(obj, "year"),
            rating = b_2.t(obj),
            category = b_2.u(obj, "category")?.trim().orEmpty(),
            seasonCount = b_2.s(obj, "season_count") ?: 0,
            episodeCount = b_2.s(obj, "episode_count") ?: 0,
            confidence = b_2.u(obj, "confidence") ?: "high"
        )
    }

    /** The private members above that the account's requests in other files call (the extensions in StreamApiClientNames). */
    internal fun channelFrom(obj: JSONObject) = parseChannel(obj)
    internal fun jsonObjectAt(url: String, accessToken: String?) = fetchJsonObject(url, accessToken)
    internal fun jsonPost(url: String, body: JSONObject, accessToken: String?) = postJson(url, body, accessToken)
    internal fun bodyOf(request: Request) = executeForBody(request)
    internal fun apiError(body: String?, statusCode: Int) = parseApiError(body, statusCode)
    internal fun jsonArrayAt(url: String, accessToken: String) = fetchJsonArray(url, accessToken)
    /**
     * Exposes the shared client itself, so requests sent through it use its settings rather than
     * withTimeout's.
     */
    internal val okHttp: okhttp3.OkHttpClient get() = httpClient

    companion object {
        /**
         * The content type of every postJson body.
         */
        private val JSON_MEDIA_TYPE: q5.s_2 = k4.n0_2.n("application/json; charset=utf-8")

        /**
         * The same value typed as okhttp3's MediaType, for use outside this class.
         */
        internal val jsonMediaType: MediaType get() = JSON_MEDIA_TYPE

        private val FRAME_RATE_CONVERSIONS = setOf("25to23976", "23976to25")
    }
}
