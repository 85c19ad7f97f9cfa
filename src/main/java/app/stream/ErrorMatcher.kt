/*
 * Four fixed function objects, picked by the private kind, serve as matchers and formatters. Kind
 * 0 masks regex host matches, kinds 1 and 2 test throwables for the cause-chain search, and the
 * last kind formats a map entry of track lists into a summary.
 */
package app.stream

import java.net.ProtocolException
import java.util.Locale

class ErrorMatcher private constructor(private val kind: Int) : (Any?) -> Any? {
    companion object {
        val hostPredicate = ErrorMatcher(0)
        val hlsStackPredicate = ErrorMatcher(1)
        val redirectPredicate = ErrorMatcher(2)
        val unsupportedTracksPredicate = ErrorMatcher(3)
    }

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val m = arg as MatchResult
            // For "cdn.example.net" the part before the last dot is "cdn.example", which is not
            // all digits, so the result is "HOST". For "123.ts" that part is "123", so the match
            // is kept unchanged.
            if (m.value.contains('.') && !m.value.substringBeforeLast('.', m.value).all { it.isDigit() }) "HOST" else m.value
        }
        1 -> {
            val e = arg as Throwable
            // This returns null rather than false on no match, so that a cause-chain walk keeps
            // going to the next cause.
            if (e.stackTrace.any { it.className.startsWith("androidx.media3.exoplayer.hls") }) true else null
        }
        2 -> {
            val e = arg as Throwable
            val m = e.message ?: return null
            val lower = m.lowercase(Locale.ROOT)
            // A ProtocolException qualifies when its message, lowercased, mentions "redirect" or
            // "follow-up". A missing message never matches.
            if (e is ProtocolException && (lower.contains("redirect") || lower.contains("follow-up"))) true else null
        }
        else -> {
            // Any kind other than 0 to 2 lands here. For example, an entry with key "text" and
            // three tracks, one unsupported, gives "text x3 (1 unsupported)".
            val entry = arg as Map.Entry<String, List<TextTrackInfo>>
            val type = entry.key
            val groups = entry.value
            val unsupported = groups.count { !it.supported }
            val total = groups.size
            "$type x$total${if (unsupported == 0) "" else " ($unsupported unsupported)"}"
        }
    }
}
