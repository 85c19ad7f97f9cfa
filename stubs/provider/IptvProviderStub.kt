// Stand-in for an IPTV provider, which can't be had: a small HTTP server on 127.0.0.1 serving, from
// the catalogue it holds, the M3U playlist (get.php, as Xtream panels give it), the Xtream
// player_api.php actions the client calls, an XMLTV guide (xmltv.php) and the streams (each a
// WAV of silence, which ExoPlayer plays without decoders; the ids in `failing` answer 503).
package provider

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import org.json.JSONArray
import org.json.JSONObject

/**
 * Answers each request from the live, vod and series lists as they stand at that moment, so
 * entries added after start() show in the next reply. Every request is logged in `requests` under
 * that list's own lock, then routed by its path. Only a username and password matching the
 * constructor's open the playlist, the guide and the API. A stream path must repeat those
 * credentials and name a live channel, film or episode id in the lists, or it gets 404. Serving
 * begins only after start(); stop() ends the server and its thread pool.
 */
class IptvProviderStub(port: Int = 0, val username: String = "demo", val password: String = "secret") {
    class Live(val id: Int, val name: String, val group: String, val tvgId: String?, val logo: String?)
    class Vod(val id: Int, val name: String, val category: String, val extension: String)
    class Episode(val id: Int, val season: Int, val number: Int, val title: String)
    class Series(val id: Int, val name: String, val category: String, val episodes: List<Episode>)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val exchanges = java.util.concurrent.Executors.newCachedThreadPool { r -> Thread(r).apply { isDaemon = true } }
    val live = arrayListOf(
        Live(1, "News One HD", "News", "news1", "http://logo/news1.png"),
        Live(2, "Sport, Live 4K", "Sport", "sport", null),
        Live(3, "Kids", "Kids", null, null),
    )
    val vod = arrayListOf(Vod(11, "A Film", "Drama", "mkv"), Vod(12, "Another Film", "Comedy", ""))
    val series = arrayListOf(
        Series(21, "A Show", "Drama", listOf(Episode(211, 1, 2, "Second"), Episode(210, 1, 1, ""), Episode(220, 2, 1, "Finale"))),
    )

    /** The ids of the streams whose server fails (503). */
    val failing: MutableSet<Int> = java.util.Collections.synchronizedSet(HashSet())

    /** Requests seen, by path and query, newest last. */
    val requests = ArrayList<String>()
    val baseUrl get() = "http://127.0.0.1:${server.address.port}"
    val playlistUrl get() = "$baseUrl/get.php?username=$username&password=$password&type=m3u_plus&output=ts"

    init {
        server.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        // Live streams go on, so each exchange has its own (daemon) thread.
        server.executor = exchanges
    }

    fun start() = apply { server.start() }

    /** Stops serving; the live streams still running end with their threads. */
    fun stop() {
        server.stop(0)
        exchanges.shutdownNow()
    }

    private fun handle(ex: HttpExchange) {
        synchronized(requests) { requests += ex.requestURI.toString() }
        val query = ex.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val signedIn = query["username"] == username && query["password"] == password
        when (ex.requestURI.path) {
            "/get.php" -> if (signedIn) reply(ex, 200, m3u(), "audio/x-mpegurl") else reply(ex, 401, "", "text/plain")
            "/xmltv.php" -> if (signedIn) reply(ex, 200, xmltv(), "application/xml") else reply(ex, 401, "", "text/plain")
            "/player_api.php" -> reply(ex, 200, if (signedIn) api(query["action"], query) else denied(), "application/json")
            else -> streamId(ex.requestURI.path)?.let { id ->
                when {
                    id in failing -> reply(ex, 503, "", "text/plain")
                    ex.requestURI.path.startsWith("/live/") -> liveStream(ex)
                    else -> replyBytes(ex, silence(), "audio/wav")
                }
            } ?: reply(ex, 404, "", "text/plain")
        }
    }

    private fun stream(kind: String, id: Int, ext: String) = "$baseUrl/$kind/$username/$password/$id.$ext"

    /** The id of a stream path of this account (/live|movie|series/user/password/id.ext) that the catalogue holds. */
    private fun streamId(path: String): Int? {
        val parts = path.trim('/').split('/')
        if (parts.size != 4 || parts[0] !in setOf("live", "movie", "series") || parts[1] != username || parts[2] != password) return null
        val id = parts[3].substringBefore('.').toIntOrNull() ?: return null
        val known = live.any { it.id == id } || vod.any { it.id == id } || series.any { s -> s.episodes.any { it.id == id } }
        return id.takeIf { known }
    }

    /** 30 s of 8 kHz mono 16-bit silence as a WAV file. */
    private fun silence(): ByteArray = wavHeader(8_000 * 2 * 30) + ByteArray(8_000 * 2 * 30)

    private fun wavHeader(data: Int): ByteArray = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + data); put("WAVEfmt ".toByteArray())
        putInt(16); putShort(1); putShort(1); putInt(8_000); putInt(16_000); putShort(2); putShort(16)
        put("data".toByteArray()); putInt(data)
    }.array()

    /** A live channel: silence that goes on (a second of it every 100 ms) until the player hangs up. */
    private fun liveStream(ex: HttpExchange) {
        ex.responseHeaders.add("Content-Type", "audio/wav")
        ex.sendResponseHeaders(200, 0)
        runCatching {
            ex.responseBody.use { out ->
                out.write(wavHeader(Int.MAX_VALUE - 36))
                while (true) {
                    out.write(ByteArray(16_000))
                    out.flush()
                    Thread.sleep(100)
                }
            }
        }
    }

    private fun m3u() = buildString {
        append("#EXTM3U url-tvg=\"$baseUrl/xmltv.php?username=$username&password=$password\"\n")
        for (c in live) {
            append("#EXTINF:-1 tvg-id=\"${c.tvgId.orEmpty()}\" tvg-name=\"${c.name}\" tvg-logo=\"${c.logo.orEmpty()}\" group-title=\"${c.group}\",${c.name}\n")
            append(stream("live", c.id, "ts")).append('\n')
        }
        for (v in vod) {
            append("#EXTINF:-1 group-title=\"${v.category}\",${v.name}\n").append(stream("movie", v.id, v.extension.ifEmpty { "mp4" })).append('\n')
        }
    }

    /** One programme a channel, in the hour under way. */
    private fun xmltv() = buildString {
        val hour = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.HOURS)
        val format = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z")
        append("<?xml version=\"1.0\"?><tv>")
        for (c in live) if (c.tvgId != null) {
            append("<programme channel=\"${c.tvgId}\" start=\"${format.format(hour)}\" stop=\"${format.format(hour.plusHours(1))}\"><title>${c.name} this hour</title></programme>")
        }
        append("</tv>")
    }

    private fun denied() = JSONObject().put("user_info", JSONObject().put("auth", 0)).toString()

    private fun categories(names: List<String>) =
        JSONArray(names.distinct().mapIndexed { i, n -> JSONObject().put("category_id", "${i + 1}").put("category_name", n) })

    private fun categoryId(names: List<String>, name: String) = "${names.distinct().indexOf(name) + 1}"

    private fun api(action: String?, query: Map<String, String>): String {
        val liveGroups = live.map { it.group }
        val vodGroups = vod.map { it.category }
        val seriesGroups = series.map { it.category }
        // Unlike Xtream panels, which filter get_live_streams, get_vod_streams and get_series by a
        // category_id parameter, these actions ignore it and always return the whole list.
        return when (action) {
            null -> JSONObject()
                .put("user_info", JSONObject().put("username", username).put("auth", 1).put("status", "Active")
                    .put("exp_date", "1893456000").put("max_connections", "2").put("active_cons", 0))
                .put("server_info", JSONObject().put("url", "127.0.0.1").put("port", server.address.port.toString()))
                .toString()
            "get_live_categories" -> categories(liveGroups).toString()
            "get_vod_categories" -> categories(vodGroups).toString()
            "get_series_categories" -> categories(seriesGroups).toString()
            "get_live_streams" -> JSONArray(live.map {
                JSONObject().put("stream_id", it.id).put("name", it.name).put("stream_icon", it.logo.orEmpty())
                    .put("epg_channel_id", it.tvgId ?: JSONObject.NULL).put("category_id", categoryId(liveGroups, it.group))
            }).toString()
            "get_vod_streams" -> JSONArray(vod.map {
                JSONObject().put("stream_id", it.id).put("name", it.name).put("category_id", categoryId(vodGroups, it.category))
                    .put("container_extension", it.extension)
            }).toString()
            "get_series" -> JSONArray(series.map {
                JSONObject().put("series_id", it.id).put("name", it.name).put("category_id", categoryId(seriesGroups, it.category))
                    .put("cover", "$baseUrl/cover/${it.id}.jpg").put("plot", "About ${it.name}")
            }).toString()
            "get_series_info" -> {
                val show = series.firstOrNull { it.id.toString() == query["series_id"] }
                val seasons = JSONObject()
                show?.episodes?.groupBy { it.season }?.forEach { (season, eps) ->
                    seasons.put("$season", JSONArray(eps.map {
                        JSONObject().put("id", "${it.id}").put("episode_num", it.number).put("title", it.title)
                            .put("container_extension", "mkv")
                    }))
                }
                JSONObject().put("info", JSONObject().put("name", show?.name)).put("episodes", seasons).toString()
            }
            else -> "[]"
        }
    }

    private fun reply(ex: HttpExchange, status: Int, body: String, type: String) = replyBytes(ex, body.toByteArray(), type, status)

    private fun replyBytes(ex: HttpExchange, bytes: ByteArray, type: String, status: Int = 200) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Runs the stand-in alone: port argument, default 8788. */
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = IptvProviderStub(args.firstOrNull()?.toInt() ?: 8788).start()
            println("IPTV provider stand-in on ${stub.baseUrl}; playlist ${stub.playlistUrl}")
        }
    }
}
