// Stand-in for the app's backend (/api/v1/client/...), which can't be had: a small HTTP server on
// 127.0.0.1 with the endpoints the client calls. Sign-in is a plain stand-in: GET /activate?user_code=
// approves a code (deny=1 refuses it), as the user would on the verification page.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

class ClientBackendStub(port: Int = 0, private val intervalSeconds: Int = 1, private val accessTtlMs: Long = 3_600_000L) {
    private class Code(val deviceName: String, val userCode: String, val expiresAt: Long, var interval: Int, var lastAsked: Long, var state: String = "pending")
    private class Session(val id: String, val deviceId: String, var channelRef: String, var status: String = "active")

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val codes = ConcurrentHashMap<String, Code>()
    private val accessTokens = ConcurrentHashMap<String, Pair<String, Long>>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    private val sessions = ConcurrentHashMap<String, Session>()
    private val favorites = ConcurrentHashMap<String, MutableMap<String, Long>>()
    val devices = ConcurrentHashMap<String, String>()

    /** Polls answered "slow_down" (asked again before the code's interval was up), and token refreshes granted or refused. */
    val slowDowns = AtomicInteger()
    val refreshes = AtomicInteger()

    /** The device info each device sent (PUT /device/info). */
    val deviceInfo = ConcurrentHashMap<String, JSONObject>()
    val channels = ArrayList<JSONObject>()

    /** The account's series: series_id, name, category (the movies are the channels of content_type "vod"). */
    val series = ArrayList<JSONObject>()

    /** Programmes: channel_ref, title, start_time, end_time (ISO-8601); served in pages of [guidePageSize]. */
    val guide = ArrayList<JSONObject>()
    var guidePageSize = 50

    /** A subtitle the backend holds: for a catalogue title (channel_ref) or a title by name, with its WebVTT text. */
    class Subtitle(val id: String, val language: String, val channelRef: String?, val title: String?, val release: String, val vtt: String,
        val hearingImpaired: Boolean = false)

    /** The subtitles that /subtitles/search, /subtitles/auto and /subtitles/{id}/file serve. */
    val subtitles = ArrayList<Subtitle>()

    /** What a playback URL (/playback/authorize's /stream/{channel_ref}) serves while its session is active, by channel_ref. */
    val streams = ConcurrentHashMap<String, ByteArray>()

    /**
     * The account's own fields that GET /account answers beside the device (status, expires_at,
     * unlimited, config), as a test sets them; none by default, so the account reports no
     * subscription ("none", the client's default).
     */
    val account = JSONObject()

    /** What GET /epg/status answers: the server's guide state and counts. */
    var guideStatus = JSONObject().put("state", "ready").put("configured", true)
    val baseUrl get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** The user's answer on the verification page. */
    fun approve(userCode: String, allow: Boolean = true) {
        codes.values.first { it.userCode == userCode }.state = if (allow) "approved" else "denied"
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val query = ex.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val body = ex.requestBody.readBytes().decodeToString().let { if (it.isBlank()) JSONObject() else JSONObject(it) }
        if (path == "/activate") {
            approve(query["user_code"].orEmpty(), query["deny"] != "1")
            return reply(ex, 200, JSONObject().put("ok", true))
        }
        val api = path.removePrefix("/api/v1/client")
        when (api) {
            "/device/code" -> {
                val deviceCode = UUID.randomUUID().toString()
                val userCode = (1..8).map { "BCDFGHJKLMNPQRSTVWXZ".random() }.joinToString("")
                val now = System.currentTimeMillis()
                codes[deviceCode] = Code(body.optString("device_name"), userCode, now + 600_000L, intervalSeconds, now)
                return reply(ex, 200, JSONObject().put("device_code", deviceCode).put("user_code", userCode)
                    .put("verification_uri", "$baseUrl/activate").put("expires_in", 600).put("interval", intervalSeconds))
            }
            "/device/token" -> {
                val code = codes[body.optString("device_code")] ?: return reply(ex, 400, JSONObject().put("error", "unknown device_code"))
                val now = System.currentTimeMillis()
                // Asked again before the interval was up: the interval grows by a second.
                val early = now - code.lastAsked < code.interval * 1000L
                code.lastAsked = now
                if (early) {
                    slowDowns.incrementAndGet()
                    code.interval++
                    return reply(ex, 200, JSONObject().put("status", "slow_down").put("interval", code.interval))
                }
                val state = if (now > code.expiresAt) "expired" else code.state
                if (state != "approved") return reply(ex, 200, JSONObject().put("status", state).put("interval", code.interval))
                codes.remove(body.optString("device_code"))
                val deviceId = UUID.randomUUID().toString()
                devices[deviceId] = code.deviceName
                return reply(ex, 200, issue(deviceId).put("status", "approved").put("device_id", deviceId))
            }
            "/auth/refresh" -> {
                refreshes.incrementAndGet()
                val deviceId = refreshTokens.remove(body.optString("refresh_token"))
                    ?: return reply(ex, 401, JSONObject().put("error", "invalid refresh token"))
                return reply(ex, 200, issue(deviceId))
            }
        }
        if (path.startsWith("/stream/")) {
            val bytes = streams[path.removePrefix("/stream/")]?.takeIf { sessions[query["session"]]?.status == "active" }
                ?: return reply(ex, 404, JSONObject().put("error", "not found"))
            ex.sendResponseHeaders(200, bytes.size.toLong())
            return ex.responseBody.write(bytes)
        }
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val deviceId = accessTokens[token]?.takeIf { it.second > System.currentTimeMillis() }?.first
            ?: return reply(ex, 401, JSONObject().put("error", "unauthorized"))
        val sessionId = api.removePrefix("/sessions/").substringBefore("/")
        when {
            api == "/account" -> reply(ex, 200, JSONObject(account.toString()).put("device_name", devices[deviceId])
                .put("device_status", "active").put("playlists", JSONArray()))
            api == "/device/info" -> {
                deviceInfo[deviceId] = body
                reply(ex, 200, JSONObject())
            }
            api == "/catalog" -> JSONArray(channels.filter { c ->
                query["content_type"].let { it == null || c.optString("content_type") == it } &&
                    (query["exclude_series"] != "1" || !c.has("series_id")) }).let { rows ->
                // Asked since a revision: the revision is the listed rows' hash, and the rows come only when it differs.
                val since = query["since_revision"] ?: return reply(ex, 200, rows)
                val revision = rows.toString().hashCode().toLong() and 0xffffffffL
                reply(ex, 200, JSONObject().put("revision", revision).put("unchanged", since.toLong() == revision)
                    .apply { if (since.toLong() != revision) put("channels", rows) })
            }
            api == "/movies/categories" -> reply(ex, 200, JSONArray(channels.filter { it.optString("content_type") == "vod" && !it.has("series_id") }
                .groupBy { it.optString("category") }.map { (name, rows) -> JSONObject().put("category", name).put("movie_count", rows.size) }))
            api == "/series/categories" -> reply(ex, 200, JSONArray(series.groupBy { it.optString("category") }
                .map { (name, rows) -> JSONObject().put("category", name).put("series_count", rows.size) }))
            // A movie's detail: its catalogue entry, named; a series' detail: its seasons of the episodes in the catalogue (series_id, season, episode).
            api.startsWith("/movie/") -> channels.firstOrNull { it.optString("channel_ref") == api.removePrefix("/movie/") && it.optString("content_type") == "vod" }
                ?.let { reply(ex, 200, JSONObject(it.toString()).put("name", it.optString("display_name"))) } ?: reply(ex, 404, JSONObject())
            api.startsWith("/series/") -> series.firstOrNull { it.optString("series_id") == api.removePrefix("/series/") }?.let { show ->
                val seasons = channels.filter { it.optString("series_id") == show.optString("series_id") }.groupBy { it.optInt("season") }.toSortedMap()
                    .map { (number, episodes) -> JSONObject().put("season", number).put("episodes", JSONArray(episodes.map {
                        JSONObject().put("channel_ref", it.optString("channel_ref")).put("episode", it.optInt("episode")).put("title", it.optString("display_name"))
                    })) }
                reply(ex, 200, JSONObject(show.toString()).put("seasons", JSONArray(seasons)))
            } ?: reply(ex, 404, JSONObject())
            api == "/series" -> {
                val hits = series.filter { s -> query["category"].let { it == null || s.optString("category") == it } &&
                    query["q"].let { it == null || s.optString("name").contains(it, ignoreCase = true) } }
                val page = query["page"]?.toInt() ?: 1
                val size = query["page_size"]?.toInt() ?: 30
                reply(ex, 200, JSONObject().put("items", JSONArray(hits.drop((page - 1) * size).take(size))).put("total", hits.size)
                    .put("page", page).put("page_size", size))
            }
            api == "/sessions/start" -> {
                val s = Session(UUID.randomUUID().toString(), deviceId, body.optString("channel_ref"))
                sessions[s.id] = s
                reply(ex, 200, session(s))
            }
            api == "/sessions/switch" -> {
                val s = sessions.values.firstOrNull { it.deviceId == deviceId && it.status == "active" }
                    ?: return reply(ex, 410, JSONObject().put("error", "session terminated"))
                s.channelRef = body.optString("channel_ref")
                reply(ex, 200, session(s))
            }
            api == "/playback/authorize" -> {
                val s = sessions[body.optString("session_id")]?.takeIf { it.deviceId == deviceId && it.status == "active" }
                    ?: return reply(ex, 410, JSONObject().put("error", "session terminated"))
                if (channels.none { it.optString("channel_ref") == body.optString("channel_ref") })
                    return reply(ex, 403, JSONObject().put("error", "channel not in the catalogue"))
                reply(ex, 200, JSONObject().put("playback_url", "$baseUrl/stream/${body.optString("channel_ref")}?session=${s.id}")
                    .put("stream_format", "progressive"))
            }
            api == "/favorites" -> reply(ex, 200, JSONArray(favorites[deviceId].orEmpty().map { (ref, at) ->
                JSONObject().put("channel_ref", ref).put("added_at", java.time.Instant.ofEpochMilli(at).toString()) }))
            api.startsWith("/favorites/") -> {
                val mine = favorites.getOrPut(deviceId) { ConcurrentHashMap() }
                val ref = api.removePrefix("/favorites/")
                if (ex.requestMethod == "DELETE") mine.remove(ref) else mine[ref] = System.currentTimeMillis()
                reply(ex, 200, JSONObject())
            }
            api == "/epg/status" -> reply(ex, 200, guideStatus)
            api == "/epg" -> {
                val refs = query["channel_ref"]?.split(",")
                val from = java.time.Instant.parse(query["start"]).toEpochMilli()
                val to = java.time.Instant.parse(query["end"]).toEpochMilli()
                val hits = guide.filter { p -> (refs == null || p.optString("channel_ref") in refs) &&
                    java.time.Instant.parse(p.optString("end_time")).toEpochMilli() > from &&
                    java.time.Instant.parse(p.optString("start_time")).toEpochMilli() < to }
                val page = query["page"]?.toInt() ?: 1
                if (page * guidePageSize < hits.size) ex.responseHeaders.add("X-Next-Page", (page + 1).toString())
                reply(ex, 200, JSONArray(hits.drop((page - 1) * guidePageSize).take(guidePageSize)))
            }
            api == "/subtitles/search" -> {
                val lang = query["lang"].orEmpty().substringBefore('-').lowercase()
                val hits = subtitles.filter { it.matches(query["channel_ref"], query["title"]) && it.language.substringBefore('-').lowercase() == lang }
                reply(ex, 200, JSONObject().put("available", true).put("results", JSONArray(hits.map {
                    JSONObject().put("id", it.id).put("language", it.language).put("release", it.release)
                        .put("match", if (it.channelRef != null && it.channelRef == query["channel_ref"]) "ref" else "title")
                        .put("hearing_impaired", it.hearingImpaired)
                })))
            }
            api == "/subtitles/auto" -> {
                // The requested language first, then the fallbacks in order.
                val wanted = listOf(query["lang"].orEmpty()) + query["fallback"].orEmpty().split(",").filter { it.isNotBlank() }
                val hit = wanted.firstNotNullOfOrNull { lang ->
                    subtitles.firstOrNull { it.channelRef != null && it.channelRef == query["ref"] && it.language.substringBefore('-').equals(lang.substringBefore('-'), true) }
                } ?: return reply(ex, 404, JSONObject().put("error", "no subtitle"))
                reply(ex, 200, JSONObject().put("url", "/api/v1/client/subtitles/${hit.id}/file").put("format", "vtt").put("language", hit.language)
                    .put("confidence", "high").put("hearing_impaired", hit.hearingImpaired))
            }
            api.startsWith("/subtitles/") && api.endsWith("/file") -> {
                val hit = subtitles.firstOrNull { it.id == URLDecoder.decode(api.removePrefix("/subtitles/").removeSuffix("/file"), "UTF-8") }
                    ?: return reply(ex, 404, JSONObject().put("error", "not found"))
                val bytes = hit.vtt.toByteArray()
                ex.responseHeaders.add("Content-Type", "text/vtt")
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.write(bytes)
            }
            api == "/devices" -> reply(ex, 200, JSONArray(devices.map { JSONObject().put("id", it.key).put("name", it.value) }))
            api.startsWith("/devices/") && api.endsWith("/remove") -> {
                devices.remove(api.removePrefix("/devices/").removeSuffix("/remove"))
                reply(ex, 200, JSONObject())
            }
            api.startsWith("/channels/") -> reply(ex, 200, channels.firstOrNull { it.optString("channel_ref") == api.removePrefix("/channels/") }
                ?: return reply(ex, 404, JSONObject().put("error", "not found")))
            api.endsWith("/heartbeat") || api.endsWith("/stop") -> {
                val s = sessions[sessionId]?.takeIf { it.deviceId == deviceId } ?: return reply(ex, 404, JSONObject())
                if (s.status != "active") return reply(ex, 410, JSONObject().put("error", "session terminated"))
                if (api.endsWith("/stop")) s.status = "stopped"
                reply(ex, 200, session(s))
            }
            else -> reply(ex, 404, JSONObject().put("error", "not found"))
        }
    }

    private fun Subtitle.matches(ref: String?, title: String?) =
        (ref != null && channelRef == ref) || (title != null && this.title.equals(title, ignoreCase = true))

    private fun issue(deviceId: String): JSONObject {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = deviceId to System.currentTimeMillis() + accessTtlMs
        refreshTokens[refresh] = deviceId
        return JSONObject().put("access_token", access).put("refresh_token", refresh)
    }

    private fun session(s: Session) = JSONObject().put("id", s.id).put("device_id", s.deviceId)
        .put("channel_ref", s.channelRef).put("status", s.status)

    private fun reply(ex: HttpExchange, status: Int, json: Any) {
        val bytes = json.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }
}

/** Runs the stand-in on 127.0.0.1 (port from the first argument, default 8787). */
fun main(args: Array<String>) {
    val stub = ClientBackendStub(args.firstOrNull()?.toInt() ?: 8787).start()
    println("backend stand-in at ${stub.baseUrl}")
}
