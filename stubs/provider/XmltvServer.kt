// Stand-in for an XMLTV guide server set apart from the playlist (the guide URL setting), which can't
// be had: a small HTTP server on 127.0.0.1 that serves the programmes it holds as an XMLTV document,
// its times in the zone it is given, at /guide.xml, gzip-compressed at /guide.xml.gz; else 404.
package provider

import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.zip.GZIPOutputStream

class XmltvServer(port: Int = 0) {
    class Programme(val channel: String, val title: String, val startMs: Long, val stopMs: Long, val desc: String? = null)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val programmes = ArrayList<Programme>()

    /** Offset that the document's times are written in, e.g. "+0100". */
    var zone = "+0000"
    val baseUrl get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { ex ->
            val body = when (ex.requestURI.path) {
                "/guide.xml" -> document().toByteArray()
                "/guide.xml.gz" -> ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(document().toByteArray()) } }.toByteArray()
                else -> null
            }
            ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1L)
            body?.let { ex.responseBody.write(it) }
            ex.close()
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    fun document(): String {
        val format = SimpleDateFormat("yyyyMMddHHmmss Z").apply { timeZone = TimeZone.getTimeZone("GMT$zone") }
        fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")
        return buildString {
            append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n")
            for (channel in programmes.map { it.channel }.distinct()) {
                append("<channel id=\"${esc(channel)}\"><display-name>${esc(channel)}</display-name></channel>\n")
            }
            for (p in programmes) {
                append("<programme start=\"${format.format(Date(p.startMs))}\" stop=\"${format.format(Date(p.stopMs))}\" channel=\"${esc(p.channel)}\">")
                append("<title lang=\"en\">${esc(p.title)}</title>")
                p.desc?.let { append("<desc>${esc(it)}</desc>") }
                append("</programme>\n")
            }
            append("</tv>\n")
        }
    }

    companion object {
        /** Runs the server alone (port argument, default 8788) with two channels' programmes around now. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = XmltvServer(args.firstOrNull()?.toInt() ?: 8788)
            val hour = 3_600_000L
            val now = System.currentTimeMillis() / hour * hour
            for (channel in listOf("one.example", "two.example")) {
                for (i in -2..5) server.programmes += Programme(channel, "$channel show ${i + 3}", now + i * hour, now + (i + 1) * hour)
            }
            server.start()
            println("XMLTV guide at ${server.baseUrl}/guide.xml")
        }
    }
}
