package app.stream

/** The stream format a source names for a URL. */
enum class PlaybackFormat { HLS, PROGRESSIVE }
