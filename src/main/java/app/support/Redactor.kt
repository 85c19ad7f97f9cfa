package app.support

enum class Redactor : (Any?) -> CharSequence {
    MATCH_REDACTOR {
        override fun invoke(value: Any?): CharSequence {
            val m = value as MatchResult
            return UrlRedactor.redactUrl(m.value)
        }
    },
    SEGMENT_REDACTOR {
        override fun invoke(value: Any?): CharSequence {
            val seg = value as String
            // Keep empty and known safe segments, and dotted segments whose tail is all digits; mask the rest
            if (seg.isEmpty()) return seg
            val lower = seg.lowercase()
            if (lower in UrlRedactor.SAFE_PATH_SEGMENTS) return seg
            val tail = seg.substringAfterLast('.', seg)
            val allDigits = tail.all { it.isDigit() }
            return if (allDigits && seg.contains('.')) seg else "***"
        }
    },
    PARAM_REDACTOR {
        override fun invoke(value: Any?): CharSequence {
            // Keep param name, drop value.
            val item = value as String
            val k = item.substringBefore('=', item)
            return if (k.isEmpty()) "***" else "$k=***"
        }
    }
    ;

    /** The name that the agent worker reads the message pattern by (`stubs/eu/talmevio/iptv/agent/AgentWorkerNames.kt`). */
    companion object
}
