package app.ui

import app.cast.CastRequest
import app.data.Channel
import app.model.ChannelInfo

/*
 * The home screen's states under the names that its watch-session effect (PlaybackLoader, the body of StreamStateEffect)
 * gives them: the player's cache of titles waiting for their stream (PendingPlayback), the chosen title (NowTitle) and the
 * section that plays (HomeSection).
 */

/** A title waiting for its stream, by the session's ref (HomeScreenContent puts it in the player's cache). */
typealias ChannelDao = PendingPlayback

/** The title chosen to play (the home screen's selected item). */
typealias ProbeResult = PlaybackItem

/** The section that plays (the home screen's playing plan). */
typealias PlaybackMode = HomeSection

val PendingPlayback.name: String get() = metadata.title
val PendingPlayback.progress: ProbeResult get() = item
val PendingPlayback.channel: ChannelInfo get() = metadata
val PendingPlayback.description: String? get() = subtitle
val PendingPlayback.episode: CastRequest get() = castRequest
val PendingPlayback.position: Long get() = startPosition

/** A playlist's channel has no description (PlaybackLoader reads a section entry's). */
val Channel.description: String? get() = null

/**
 * The playing channel that PlaybackLoader makes of a session's stream: a Channel of its title ([title], the
 * channel's name) and URL, the header's name ([channelName]) as its group (beside Channel's own constructor of
 * these types, so in this package).
 */
fun MediaPlaylistResult(title: String, url: String, subtitle: String?, channelName: String?, artworkUrl: String?, trackIndex: Int): Channel =
    Channel(name = title, streamUrl = url, epgId = subtitle, logoUrl = artworkUrl, groupTitle = channelName, number = trackIndex)
