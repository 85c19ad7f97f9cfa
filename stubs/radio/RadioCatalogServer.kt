// Stand-in for the radio directory's JSON API (radio-browser), an outside server that can't be had:
// a small HTTP server on 127.0.0.1 with the two endpoints RadioBrowserClient calls, computed from the
// station list it holds.
package radio

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

class RadioCatalogServer(port: Int = 0) {
    class Station(val uuid: String, val name: String, val countryCode: String, val country: String, val url: String,
                  val clicks: Int = 0, val broken: Boolean = false, val tags: String = "", val bitrate: Int = 128)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val stations = CopyOnWriteArrayList(listOf(
        Station("a1", "Radio Alpha", "DE", "Germany", "http://127.0.0.1/alpha.mp3", clicks = 5, tags = "pop"),
        Station("a2", "Beta FM", "DE", "Germany", "http://127.0.0.1/beta.mp3", clicks = 9, tags = "rock"),
        Station("a3", "Gamma Broken", "DE", "Germany", "http://127.0.0.1/gamma.mp3", broken = true),
        Station("b1", "Radio Delta", "FR", "France", "http://127.0.0.1/delta.aac", clicks = 3, bitrate = 64),
    ))

    /** Requests served, as method and path with query, in order. */
    val requests = CopyOnWriteArrayList<String>()
    val baseUrl get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        requests += "${ex.requestMethod} ${ex.requestURI}"
        val query = ex.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        // Only two endpoints are served here, the countries list and the stations by exact country
        // code, and any other path gets a 404 with a JSON error, whereas the public radio-browser
        // API answers many more endpoints.
        val body = when {
            path == "/json/countries" -> JSONArray(stations.groupBy { it.countryCode }.map { (code, list) ->
                JSONObject().put("name", list[0].country).put("iso_3166_1", code).put("stationcount", list.size)
            })
            path.startsWith("/json/stations/bycountrycodeexact/") -> {
                val code = path.substringAfterLast("/")
                var list = stations.filter { it.countryCode.equals(code, ignoreCase = true) }
                if (query["hidebroken"] == "true") list = list.filter { !it.broken }
                if (query["order"] == "clickcount") list = list.sortedBy { it.clicks }
                if (query["reverse"] == "true") list = list.reversed()
                list = list.take(query["limit"]?.toIntOrNull() ?: list.size)
                JSONArray(list.map {
                    // The public radio-browser API fills url_resolved with the station's resolved
                    // stream address and sends each station's favicon. Here url_resolved always
                    // repeats url and favicon is always empty.
                    JSONObject().put("stationuuid", it.uuid).put("name", it.name).put("url", it.url).put("url_resolved", it.url)
                        .put("favicon", "").put("tags", it.tags).put("countrycode", it.countryCode).put("bitrate", it.bitrate)
                })
            }
            else -> return reply(ex, 404, JSONObject().put("error", "not found").toString())
        }
        reply(ex, 200, body.toString())
    }

    private fun reply(ex: HttpExchange, code: Int, text: String) {
        val bytes = text.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    companion object {
        /** Runs the stand-in alone: `RadioCatalogServer [port]` (default 8789). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = RadioCatalogServer(args.firstOrNull()?.toInt() ?: 8789).start()
            println("radio directory stand-in on ${server.baseUrl}")
        }
    }
}
