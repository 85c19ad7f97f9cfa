package app.data

/** Where a playlist source's channels come from; its name is stored in playlist_sources.type. */
enum class SourceType { M3U_URL, M3U_FILE, XTREAM }
