/*
 * Turns the lines of an M3U playlist into ParsedChannel values and returns how many were produced.
 * Lines first pass through the TRUNCATE, TRIM and NOT_EMPTY steps, and the first remaining line
 * must be the #EXTM3U header, whose url-tvg or x-tvg-url attribute goes to a SystemClock2. Each
 * #EXTINF line is held as pending attributes and a title, and the next line not starting with #
 * becomes its stream URL. The pair goes to a SystemClock2Sink built from the constructor values,
 * and then the pending state is cleared.
 */
package app.playlist

import app.data.ChannelRepository
import app.iptv.EmptyPlaylistException
import app.iptv.MissingHeaderException
import app.iptv.ParseStep
import app.iptv.ParsedChannel
import app.iptv.ParserConfig
import app.iptv.TooManyEntriesException
import app.motion.RequestFactory
import h5.c0_2
import java.util.EnumMap
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref.IntRef as u
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Each call builds new sinks and a count that starts at zero, so one instance can parse several
 * playlists.
 */
class M3uPlaylistParser(
    private val epgUrlSink: ObjectRef<String?>,
    private val filterEnabled: Boolean,
    private val groupFilter: u,
    private val nameFilter: u,
    private val attributeMappers: EnumMap<*, *>,
    private val stationFactory: RequestFactory,
    private val logoFilter: u,
    private val tagMappers: EnumMap<*, *>,
    private val sourceCache: HashMap<*, *>,
    private val sinks: ArrayList<*>,
    private val stationMapper: ChannelRepository,
    private val timestamp: Long,
    private val batchSize: Int,
    private val resultFilter: u,
    private val retryCount: Int,
    private val errorHandler: u,
    private val logger: c0_2,
) : (Sequence<String>) -> Int {

    override fun invoke(lines: Sequence<String>): Int {
        val parser = ParserConfig.attributeRegex
        val epgSink = SystemClock2(
            epgUrlSink = epgUrlSink,
            parser = 0
        )

        val channelSink = SystemClock2Sink(
            filterEnabled = filterEnabled,
            groupFilter = groupFilter,
            nameFilter = nameFilter,
            attributeMappers = attributeMappers,
            stationFactory = stationFactory,
            logoFilter = logoFilter,
            tagMappers = tagMappers,
            sourceCache = sourceCache,
            sinks = sinks,
            stationMapper = stationMapper,
            timestamp = timestamp,
            batchSize = batchSize,
            resultFilter = resultFilter,
            retryCount = retryCount,
            errorHandler = errorHandler,
            logger = logger,
        )

        val iterator = lines
            .map(ParseStep.TRUNCATE)
            .map(ParseStep.TRIM)
            .filter(ParseStep.NOT_EMPTY)
            .iterator()

        // A file holding only blank lines fails here as empty, before the header check.
        if (!iterator.hasNext()) throw EmptyPlaylistException("empty playlist")

        val header = iterator.next()
        // The match is case-sensitive, so a header written as "#extm3u" is rejected.
        if (!header.startsWith("#EXTM3U", false))
            throw MissingHeaderException("playlist does not start with #EXTM3U")

        val headerAttributes = LinkedHashMap<String, String>()
        // A repeated key keeps its last value; url-tvg is chosen over x-tvg-url, and a blank value
        // sends nothing.
        for (match in parser.findAll(header.removePrefix("#EXTM3U"))) {
            headerAttributes[match.groupValues[1]] = match.groupValues[2]
        }

        (headerAttributes["url-tvg"] ?: headerAttributes["x-tvg-url"])
            ?.takeIf { !it.isBlank() }
            ?.let { epgSink(it) }

        // The #EXTINF branch sets this pending state, and the next URL line uses it up.
        var pendingAttributes: Map<String, String>? = null
        var pendingTitle: String? = null
        var accepted = 0

        while (iterator.hasNext()) {
            val line = iterator.next()

            when {
                line.startsWith("#EXTINF:", false) -> {
                    val payload = line.removePrefix("#EXTINF:")

                    // Attribute values may contain commas, so the title starts at the first comma after the last attribute
                    val attributesEnd = parser.findAll(payload).maxOfOrNull { it.range.last + 1 }
                    // For example, if the last attribute match ends at index 20, the comma search
                    // starts at 20; with no matches it starts at 0.
                    val commaIndex = payload.indexOf(',', attributesEnd ?: 0)
                    val attributePart = if (commaIndex >= 0) payload.substring(0, commaIndex) else payload

                    // With no comma the title is empty, and the whole payload is treated as
                    // attributes.
                    pendingTitle = if (commaIndex >= 0) payload.substring(commaIndex + 1).trim() else ""

                    val attributes = LinkedHashMap<String, String>()
                    for (match in parser.findAll(attributePart)) {
                        attributes[match.groupValues[1]] = match.groupValues[2]
                    }
                    pendingAttributes = attributes
                }

                // Other # lines are skipped and leave any pending #EXTINF in place.
                !line.startsWith("#", false) -> {
                    val attributes = pendingAttributes
                    val title = pendingTitle

                    // A URL with no #EXTINF before it is dropped and not counted.
                    if (attributes != null && title != null) {
                        // The check runs before the increment, so entry 250000 is accepted and
                        // entry 250001 throws.
                        if (accepted >= 250000)
                            throw TooManyEntriesException()

                        accepted++

                        channelSink(
                            ParsedChannel(
                                name = title,
                                streamUrl = line,
                                tvgId = attributes["tvg-id"]?.takeIf(String::isNotEmpty),
                                tvgLogo = attributes["tvg-logo"]?.takeIf(String::isNotEmpty),
                                groupTitle = attributes["group-title"]?.takeIf(String::isNotEmpty)
                            )
                        )
                    }

                    // The state is cleared after every URL line, so each #EXTINF pairs with at
                    // most one URL.
                    pendingAttributes = null
                    pendingTitle = null
                }
            }
        }

        // The count covers every entry handed to channelSink, whatever that sink does with it.
        return accepted
    }
}
