package app.playlist2

import app.iptv.HttpErrorException
import app.iptv.InvalidUrlException
import app.iptv.RequestTimeoutException
import app.iptv.UnreachableException
import java.io.IOException

/** Tests a guide URL and classifies the outcome as a [ProbeResult]. */
class UrlCheckContinuation(private val r: PlaylistRepository, private val url: String) {
    suspend fun run(): ProbeResult {
        // An input that yields no candidate is reported as INVALID_URL before any fetch is tried.
        val candidate = guideUrlCandidates(url).firstOrNull() ?: return ProbeResult.INVALID_URL
        // Specific failures are caught before IOException; any other IOException, like a fetched
        // body that fails the check, reports NOT_XMLTV. Other exceptions propagate.
        return try {
            if (looksLikeXmltv(r.fetchPlaylistBody(candidate))) ProbeResult.OK else ProbeResult.NOT_XMLTV
        } catch (e: InvalidUrlException) {
            ProbeResult.INVALID_URL
        } catch (e: RequestTimeoutException) {
            ProbeResult.TIMEOUT
        } catch (e: HttpErrorException) {
            ProbeResult.HTTP_ERROR
        } catch (e: UnreachableException) {
            ProbeResult.UNREACHABLE
        } catch (e: IOException) {
            ProbeResult.NOT_XMLTV
        }
    }
}

/** The http(s) addresses in a guide field, which may list several split by commas, spaces or lines. */
fun guideUrlCandidates(raw: String): List<String> =
    raw.split(',', ' ', '\n').map { it.trim() }.filter { it.startsWith("http://") || it.startsWith("https://") }

/** A document whose root element is `<tv>`, after any byte order mark, XML declaration, comments or doctype. */
fun looksLikeXmltv(text: String): Boolean = Regex("^\\uFEFF?\\s*(<\\?xml[^>]*>\\s*|<!--.*?-->\\s*|<!DOCTYPE[^>]*>\\s*)*<tv[\\s>]", RegexOption.DOT_MATCHES_ALL).containsMatchIn(text)
