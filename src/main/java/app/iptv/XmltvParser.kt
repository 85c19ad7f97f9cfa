package app.iptv

import android.util.Xml
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/** Reads the programmes of an XMLTV document (`<tv>` with `<programme start stop channel>`). */
object XmltvParser {
    /** Most programmes kept from one document. */
    const val MAX_PROGRAMMES = 250_000

    /**
     * Returns the programmes that [keep] accepts, in document order. A programme without a channel,
     * a title or a readable start and stop, or one that stops before it starts, is skipped.
     *
     * @throws MalformedXmltvException when the document is not XML or its root is not `tv`.
     * @throws NoProgrammesException when the document holds no usable programme.
     * @throws ProgrammeLimitException when [keep] accepts more than [MAX_PROGRAMMES].
     * @throws DocumentTooLargeException when the body goes past the [ByteLimitInputStream] limit.
     */
    fun parse(input: InputStream, keep: (ParsedProgramme) -> Boolean): List<ParsedProgramme> {
        val parser = Xml.newPullParser()
        val kept = ArrayList<ParsedProgramme>()
        var usable = 0
        try {
            parser.setInput(ByteLimitInputStream(input), null)
            if (parser.nextTag() != XmlPullParser.START_TAG || parser.name != "tv") {
                throw MalformedXmltvException(null)
            }
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG || parser.name != "programme") continue
                val programme = readProgramme(parser) ?: continue
                usable++
                if (!keep(programme)) continue
                if (kept.size == MAX_PROGRAMMES) throw ProgrammeLimitException(MAX_PROGRAMMES)
                kept.add(programme)
            }
        } catch (e: ByteLimitException) {
            throw DocumentTooLargeException(MAX_DOCUMENT_BYTES)
        } catch (e: XmlPullParserException) {
            throw MalformedXmltvException(e)
        }
        if (usable == 0) throw NoProgrammesException()
        return kept
    }

    /** Reads one `programme` element up to its end tag. */
    private fun readProgramme(parser: XmlPullParser): ParsedProgramme? {
        val channel = parser.getAttributeValue(null, "channel")?.trim()
        val start = XmltvDates.parseXmltvTime(parser.getAttributeValue(null, "start"))
        val stop = XmltvDates.parseXmltvTime(parser.getAttributeValue(null, "stop"))
        var title: String? = null
        var description: String? = null
        val depth = parser.depth
        while (parser.next() != XmlPullParser.END_TAG || parser.depth > depth) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            // The first title and description win; translations that follow are skipped.
            when (parser.name) {
                "title" -> parser.nextText().trim().let { if (title == null) title = it }
                "desc" -> parser.nextText().trim().let { if (description == null) description = it }
            }
        }
        if (channel.isNullOrEmpty() || title.isNullOrEmpty() || start == null || stop == null || stop <= start) {
            return null
        }
        return ParsedProgramme(channel, title!!, description?.ifEmpty { null }, start, stop)
    }

    /** The [ByteLimitInputStream] limit, 96 MiB. */
    private const val MAX_DOCUMENT_BYTES = 96L * 1024 * 1024
}
