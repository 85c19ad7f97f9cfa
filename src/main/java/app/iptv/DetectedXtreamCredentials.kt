package app.iptv

/** Xtream credentials detected from a server address. */
data class DetectedXtreamCredentials(
    val server:   String,
    val username: String,
    val password: String,
)
