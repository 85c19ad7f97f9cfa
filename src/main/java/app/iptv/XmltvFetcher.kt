package app.iptv

import android.util.Xml
import app.playlist2.READER
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media2.DataHolder2
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

// What the playlist repository reads through its fetcher, DataHolder2 kind 12 (`fetch`: HTTP, gzip
// unpacked): the start of a playlist body, and XMLTV guides, read as they stream in and capped at 96 MiB.

/** The first 8 KiB of the body at [url], as UTF-8. */
fun DataHolder2.fetchText(url: String): String = fetch(url) { READER(it) }

/** The programmes of the XMLTV guide at [url] that [keep] accepts, read on the IO dispatcher. */
suspend fun DataHolder2.fetchProgrammes(url: String, keep: (ParsedProgramme) -> Boolean): List<ParsedProgramme> = withContext(Dispatchers.IO) { fetch(url) { body ->
    val programmes = ArrayList<ParsedProgramme>()
    try {
        readProgrammes(ByteLimitInputStream(body), keep, programmes)
    } catch (e: ByteLimitException) {
        throw DocumentTooLargeException(96L * 1024 * 1024)
    } catch (e: XmlPullParserException) {
        throw MalformedXmltvException(e)
    }
    if (programmes.isEmpty()) throw NoProgrammesException()
    programmes
} }

private fun readProgrammes(input: InputStream, keep: (ParsedProgramme) -> Boolean, out: ArrayList<ParsedProgramme>) {
    val parser = Xml.newPullParser()
    parser.setInput(input, null)
    var channel: String? = null
    var start: Long? = null
    var stop: Long? = null
    var title: String? = null
    var desc: String? = null
    while (parser.next() != XmlPullParser.END_DOCUMENT) {
        when (parser.eventType) {
            XmlPullParser.START_TAG -> when (parser.name) {
                "programme" -> {
                    channel = parser.getAttributeValue(null, "channel")
                    start = XmltvDates.parseXmltvTime(parser.getAttributeValue(null, "start"))
                    stop = XmltvDates.parseXmltvTime(parser.getAttributeValue(null, "stop"))
                    title = null
                    desc = null
                }
                // The first title and description of a programme are kept.
                "title" -> if (channel != null && title == null) title = parser.nextText().trim()
                "desc" -> if (channel != null && desc == null) desc = parser.nextText().trim()
            }
            XmlPullParser.END_TAG -> if (parser.name == "programme") {
                // A programme without channel, title or a readable start and stop is skipped.
                val c = channel; val s = start; val e = stop; val t = title
                if (c != null && s != null && e != null && !t.isNullOrEmpty()) {
                    val programme = ParsedProgramme(c, t, desc?.takeIf { it.isNotEmpty() }, s, e)
                    if (keep(programme)) {
                        if (out.size >= MAX_PROGRAMMES) throw ProgrammeLimitException(MAX_PROGRAMMES)
                        out.add(programme)
                    }
                }
                channel = null
            }
        }
    }
}

const val MAX_PROGRAMMES = 500_000
