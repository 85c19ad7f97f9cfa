package app.model

import app.util.MediaMetadata

/**
 * The title that a watch session's stream plays, as the home screen's PlaybackLoader names it: the stored
 * movie's MediaMetadata (PendingPlayback's), or one made of the session's ref and display name.
 */
typealias ChannelInfo = MediaMetadata

fun ChannelInfo(id: String, title: String): ChannelInfo = MediaMetadata(id, title, null, null, null, null)
