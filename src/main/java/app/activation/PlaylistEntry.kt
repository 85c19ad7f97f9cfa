package app.activation

/** The playlist entry that the activation prompt (ScreensKt) shows, written from its reads. */
data class PlaylistEntry(val visible: Boolean, val activated: Boolean, val showDelete: Boolean)
