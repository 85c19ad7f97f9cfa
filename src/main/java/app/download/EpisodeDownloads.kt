package app.download

import app.auth2.EpisodeInfo
import app.auth2.SeriesSummary
import app.subtitle.ScreenHelpersKt
import app.watch2.EpisodeDownload

/**
 * An episode of [series] as WatchViewModel queues it (SeriesTaskRunner's downloads): its title ("S01E02 - title" with
 * [showNumbers]), the series' cover, category, id and name, and its season and number.
 */
fun buildEpisodeDownload(series: SeriesSummary, showNumbers: Boolean, episode: EpisodeInfo): EpisodeDownload =
    EpisodeDownload(episode.channelRef, episodeTitle(episode, showNumbers), series.coverUrl, series.category, series.seriesId, series.name,
        episode.season, episode.episode)

/** An episode's title ("Episode N" for a blank one), after its code (S01E02) with [showNumbers] and a number above 0. */
fun episodeTitle(episode: EpisodeInfo, showNumbers: Boolean): String {
    val title = episode.title.ifBlank { "Episode ${episode.episode}" }
    return if (showNumbers && episode.season >= 0 && episode.episode > 0) ScreenHelpersKt.formatEpisodeCode(episode.season, episode.episode) + " - " + title else title
}
