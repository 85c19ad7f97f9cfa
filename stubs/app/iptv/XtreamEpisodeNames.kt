// XtreamClient sorts episodes by XtreamEpisode's `episodeNumber`: its episodeNum.
package app.iptv

internal val XtreamEpisode.episodeNumber: Int get() = episodeNum
