package app.player

/** The texts of the full-screen player's action menu rows. */
data class ActionLabels(
    val pause: String,
    val play: String,
    val guide: String,
    val record: String,
    val stopRecording: String,
    val recordingBadge: String,
    val addFavorite: String,
    val removeFavorite: String,
    val channelInfo: String,
    val channelList: String,
    val moreOptions: String,
)
