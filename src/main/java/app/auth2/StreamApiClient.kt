package app.auth2

import android.support.v4.media.session.b_2
import app.stream.PlaybackFormat
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.io.InterruptedIOException
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.TimeUnit

class StreamApiClient {
    private val httpClient = q5.u(
        q5.t_2().apply {
            b(10, TimeUnit.SECONDS)
            c(15, TimeUnit.SECONDS)
            a(30, TimeUnit.SECONDS)
        }
    )

    fun fetchCatalog(baseUrl: String, accessToken: String, contentType: String?, excludeEpisodes: Boolean): ArrayList<WidCatalogEntry> {
        val query = buildList {
            // A null or blank contentType leaves the filter out.
            if (contentType != null && !contentType.isBlank()) add("content_type=$contentType")
            if (excludeEpisodes) add("exclude_series=1")
        }
        // The "?" is added only when there are parameters. For example, contentType "movie" with
        // excludeEpisodes true gives ".../catalog?content_type=movie&exclude_series=1".
        val url = "$baseUrl/api/v1/client/catalog" + (if (query.isEmpty()) "" else "?" + query.joinToString("&"))
        val array = fetchJsonArray(url, accessToken)
        val out = ArrayList<WidCatalogEntry>()
        // Elements that are not objects, or that parseChannel rejects, are dropped. The remaining
        // entries keep server order.
        for (i in 0 until array.length()) array.optJSONObject(i)?.let(::parseChannel)?.let { out.add(it) }
        return out
    }

    fun fetchAccount(baseUrl: String, accessToken: String?): AccountInfo {
        val obj = fetchJsonObject(url = "$baseUrl/api/v1/client/account", accessToken = accessToken)
        val playlistIds = obj.optJSONArray("playlists")
        val ids = ArrayList<String>()
        // With no playlists array the loop runs zero times, so the !! on the next line only runs
        // when the array is present.
        for (i in 0 until (playlistIds?.length() ?: 0)) {
            val id = playlistIds!!.optString(i)
            // Blank ids are skipped, so the list can be shorter than the server array.
            if (id.isNotBlank()) ids.add(id)
        }
        val configObj = obj.optJSONObject("config")
        val config = configObj?.let { c ->
            WidClientConfig(
                state = b_2.u(c, "state") ?: "not_configured",
                playlist = c.optJSONObject("playlist")?.let(::parsePlaylist),
                epg = c.optJSONObject("epg")?.let(::parsePlaylist)
            )
        }
        // A missing status becomes "none". Device fields default to empty strings, while expiresAt
        // stays null.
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

    private fun parseChannel(obj: JSONObject): WidCatalogEntry? {
        // A missing or blank channel_ref rejects the entry. display_name is only required to be
        // present and may be blank.
        val channelRef = b_2.u(obj, "channel_ref")?.takeIf { it.isNotBlank() } ?: return null
        val displayName = b_2.u(obj, "display_name") ?: return null
        // Quality is lowercased and kept only if it is one of sd, hd, fhd or uhd, so "HD" becomes
        // "hd" and "4k" becomes null.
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

    fun refreshToken(baseUrl: String, refreshToken: String): TokenPair {
        val body = JSONObject().put("refresh_token", refreshToken)
        // Refresh sends no bearer header. The refresh token travels only in the body.
        val obj = postJson(url = "$baseUrl/api/v1/client/auth/refresh", body = body, accessToken = null)
        return TokenPair(
            null,
            b_2.v(obj, "access_token"),
            b_2.v(obj, "refresh_token")
        )
    }

    fun startSession(baseUrl: String, accessToken: String?, channelRef: String): SessionInfo {
        val body = JSONObject().put("channel_ref", channelRef)
        val obj = postJson(url = "$baseUrl/api/v1/client/sessions/start", body = body, accessToken = accessToken)
        return parseSession(obj)
    }

    fun sendHeartbeat(baseUrl: String, accessToken: String?, sessionId: String): SessionInfo {
        // The empty object is still serialized and posted as "{}".
        val body = JSONObject()
        val encodedId = b_2.w(sessionId)
        val obj = postJson(url = "$baseUrl/api/v1/client/sessions/$encodedId/heartbeat", body = body, accessToken = accessToken)
        return parseSession(obj)
    }

    fun stopSession(baseUrl: String, accessToken: String?, sessionId: String) {
        val body = JSONObject()
        val encodedId = b_2.w(sessionId)
        postJson(url = "$baseUrl/api/v1/client/sessions/$encodedId/stop", body = body, accessToken = accessToken)
    }

    private fun fetchJsonObject(url: String, accessToken: String?): JSONObject {
        val request = Y3.Q0_2().apply {
            l(url)
            g()
            // When the token is null, no Authorization header is sent.
            if (accessToken != null) a("Authorization", "Bearer $accessToken")
        }.b()
        val response = executeForBody(request)
        // An empty or blank body yields an empty object, so callers get field defaults instead of
        // a parse failure.
        if (response.isNullOrBlank()) return JSONObject()
        // A body that is an array or plain text is caught here and reported as
        // InvalidResponseException, not JSONException.
        return try {
            JSONObject(response)
        } catch (_: Exception) {
            throw InvalidResponseException("response body was not a JSON object")
        }
    }

    private fun fetchJsonArray(url: String, accessToken: String): JSONArray {
        val request = Y3.Q0_2().apply {
            l(url)
            g()
            a("Authorization", "Bearer $accessToken")
        }.b()
        val response = executeForBody(request)
        // An empty or blank body is treated as an empty catalog.
        if (response.isNullOrBlank()) return JSONArray()
        return try {
            JSONArray(response)
        } catch (_: Exception) {
            throw InvalidResponseException("response body was not a JSON array")
        }
    }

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

    private fun executeForBody(request: q5.w_2): String? {
        return try {
            httpClient.b(request).f().use { response ->
                val body = response.z?.l()
                // The body is read before the status check and before use closes the response, so
                // error payloads stay available to parseApiError.
                if (!response.c()) throw parseApiError(body, response.w)
                body
            }
        } catch (error: AuthException) {
            // API errors pass through; only network failures are wrapped below.
            throw error
        } catch (error: InterruptedIOException) {
            // InterruptedIOException is a subclass of IOException, so this clause must stay above
            // the general one. Socket timeouts (SocketTimeoutException) arrive here and become
            // RequestTimeoutException, not UnreachableException.
            throw RequestTimeoutException()
        } catch (error: UnknownHostException) {
            throw UnreachableException(error)
        } catch (error: IOException) {
            throw UnreachableException(error)
        }
    }

    private fun parseApiError(body: String?, statusCode: Int): AuthException {
        // A body that is not a JSON object leaves payload null, so message is null and retryable
        // is false.
        val payload = body?.let { runCatching { JSONObject(it) }.getOrNull() }
        val message = payload?.optString("error")?.takeIf { !it.isBlank() }
        // A response counts as retryable if any of these hold: an explicit retryable flag, either
        // retry_after key, or one of the listed phrases in the error text. For example,
        // {"error":"Token just rotated"} lowercases to contain "just rotated" and gives true.
        val retryable = payload?.optBoolean("retryable", false) == true ||
            payload?.has("retry_after") == true ||
            payload?.has("retry_after_ms") == true ||
            message?.lowercase(Locale.ROOT)?.let {
                "in_progress" in it || "in progress" in it || "just rotated" in it || "recently rotated" in it
            } == true

        return when (statusCode) {
            // Only the 401 result carries the retryable flag. The other statuses drop it.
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

    fun fetchSubtitleBytes(client: q5.u, request: q5.w_2, maxSize: Int): ByteArray {
        return try {
            client.b(request).f().use { response ->
                if (!response.c()) throw parseApiError(response.z?.l(), response.w)
                // A response with no body fails here instead of returning an empty array.
                val source = response.z?.d() ?: throw InvalidResponseException("empty subtitle body")
                val buffer = D5.h_2()
                var total = 0L
                while (true) {
                    val read = source.read(buffer, 8192L)
                    if (read < 0L) break
                    total += read
                    // The size limit is checked after each chunk of up to 8192 bytes. A body of
                    // exactly maxSize is accepted. With maxSize 10000, the second full read brings
                    // total to 16384 and throws.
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

    private fun parsePlaylist(obj: JSONObject): WidConfigRef? {
        // A playlist or epg reference without a usable id becomes null in the config.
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
        val seriesId = b_2.u(obj, "series_id")?.takeIf { it.isNotBlank() } ?: return null
        val name = b_2.u(obj, "name")?.trim() ?: return null
        // Trimming comes first, so a whitespace-only name such as "  " is rejected too.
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

    companion object {
        private val JSON_MEDIA_TYPE: q5.s_2 = k4.n0_2.n("application/json; charset=utf-8")

        private val FRAME_RATE_CONVERSIONS = setOf("25to23976", "23976to25")
    }
}
