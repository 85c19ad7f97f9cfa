package app.stream

/**
 * What a playback error is about, as [PlaybackErrorMapper.classify] decides it. The player's error
 * text is chosen by the ordinal, so the order is fixed.
 */
enum class ErrorKind {
    NETWORK_UNREACHABLE,
    HTTP_ERROR,
    REDIRECT_ERROR,
    TLS_ERROR,
    AUTH_REQUIRED,
    UNSUPPORTED_CONTAINER,
    MANIFEST_INVALID,
    HLS_ERROR,
    UNSUPPORTED_VIDEO_CODEC,
    UNSUPPORTED_AUDIO_CODEC,
    AUDIO_TRACK_FAILURE,
    DRM_REQUIRED,
    TIMEOUT,
    SERVER_BLOCKED,
    STREAM_TICKET_REJECTED,
    UNKNOWN;

    companion object {
        /** Parts of a Server header that mark a 407 as coming from a blocking proxy. */
        val blockingServerMarkers = listOf("block", "filter", "firewall")

        /** The kind of [error], as ListUtil.shouldRetry asks for it. */
        fun from(error: androidx.media3.common.PlaybackException): ErrorKind = PlaybackErrorMapper.classify(error)

        /** The mapper's [PlaybackErrorMapper.classify] and [PlaybackErrorMapper.isNotEntitled], as getErrorMessage calls them. */
        fun classify(error: androidx.media3.common.PlaybackException): ErrorKind = PlaybackErrorMapper.classify(error)

        fun isNotEntitled(error: androidx.media3.common.PlaybackException): Boolean = PlaybackErrorMapper.isNotEntitled(error)
    }
}

/** The same kinds, under the name PlaybackErrorMapper gives them. */
typealias SystemClock2 = ErrorKind
