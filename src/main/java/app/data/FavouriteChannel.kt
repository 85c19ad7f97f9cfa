package app.data

/** A favourite channel as the browser's favourites tab (app.ui.SettingsContent's mode 0) lists it. */
data class FavouriteChannel(val channelId: String, val name: String, val logoUrl: String?, val streamUrl: String)

/** Whether the source brings its own guide: an Xtream source serves its XMLTV with its catalogue. */
fun hasEmbeddedGuide(config: PlaylistConfig): Boolean = config.isXtream()
