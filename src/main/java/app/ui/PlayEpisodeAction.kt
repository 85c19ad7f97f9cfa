package app.ui

import app.auth2.EpisodeInfo
import app.auth2.SeasonInfo
import app.auth2.SeriesDetail
import app.channels.SeriesInfo
import app.closer.ComposeUiHelpers
import app.watch.NextEpisode
import app.watch.ResumeEpisode

/** What a series' detail does with an episode chosen to play: the play callback's shape as ActionRunner kind 12 calls it. */
typealias EpisodeActionLambda = (SeriesInfo, EpisodeInfo) -> Unit

/**
 * A series detail's play button ([ActionBarContent]): [next] is the episode to resume (kind 0) or
 * the next one (kind 1), found among the seasons [entries] and handed to [onAction] with [group]'s series.
 */
class PlayEpisodeAction(
    val onAction: EpisodeActionLambda,
    val group: SeriesDetail,
    val next: ComposeUiHelpers,
    val entries: ArrayList<*>,
    val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val ref = if (kind == 0) (next as ResumeEpisode).episode else (next as NextEpisode).episode
        onAction(group.summary, ActionBarContent.findMatching(entries as ArrayList<SeasonInfo>, ref))
    }
}
