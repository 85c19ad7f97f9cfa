package app.data

/** Where a playlist source's channels come from; its name is stored in playlist_sources.type. */
enum class SourceType { M3U_URL, M3U_FILE, XTREAM }

/** Whether the source in use is an Xtream account's portal, which has a movies and series catalogue (as HomeScreenContent asks). */
fun isPortalSource(config: PlaylistConfig): Boolean = !config.xtreamServer.isNullOrBlank()
