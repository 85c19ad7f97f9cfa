package app.data

/** Whether the config names a source (an M3U address or an Xtream server), as the first EPG refresh's start reads it. */
fun isReady(config: PlaylistConfig): Boolean = config.isConfigured()
