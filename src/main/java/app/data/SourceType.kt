package app.data

/** Where a playlist source's channels come from; its name is stored in playlist_sources.type. */
enum class SourceType {
    M3U_URL, M3U_FILE, XTREAM;

    companion object {
        /** [M3U_FILE] under the names that the source form (LOCAL_FILE) and its validation (STALKER) give it. */
        val LOCAL_FILE: SourceType get() = M3U_FILE
        val STALKER: SourceType get() = M3U_FILE
    }
}

/** Whether the source in use is an Xtream account's portal, which has a movies and series catalogue (as HomeScreenContent asks). */
fun isPortalSource(config: PlaylistConfig): Boolean = !config.xtreamServer.isNullOrBlank()
