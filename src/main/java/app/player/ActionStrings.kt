/*
 * Bundles eleven caption strings for player actions into one value that compares and copies field
 * by field.
 */
package app.player

data class ActionStrings(
    val pause: String,
    val play: String,
    val guide: String,
    val record: String,
    val stopRecording: String,
    val recordingNow: String,
    val favoriteAdd: String,
    val favoriteRemove: String,
    val channelInfo: String,
    val channelList: String,
    val moreOptions: String
)
