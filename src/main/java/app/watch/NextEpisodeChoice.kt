package app.watch

import app.auth2.EpisodeInfo
import app.auth2.SeasonInfo
import app.closer.ComposeUiHelpers
import app.data.WatchProgress

/** A series whose episodes are all watched: its detail offers none to play. */
object EmptyPlaceholder : ComposeUiHelpers()

/**
 * What a series' detail offers to play, from the watch progress of its episodes (by their refs):
 * nothing played yet gives its first episode ([NextEpisode], first); the latest played one, left
 * between 30 s in and 90 % of its length, resumes there ([ResumeEpisode]); one watched gives the
 * episode after it, or [EmptyPlaceholder] after the last; one barely started plays again. Null
 * for a series without episodes.
 */
fun nextEpisodeChoice(seasons: List<SeasonInfo>, progress: Map<String, WatchProgress>): ComposeUiHelpers? {
    val episodes = seasons.sortedBy { it.season }.flatMap { season -> season.episodes.sortedBy { it.episode } }
    if (episodes.isEmpty()) return null
    val latest = episodes.filter { progress[it.channelRef] != null }.maxByOrNull { progress.getValue(it.channelRef).updatedAt }
        ?: return NextEpisode(episodes.first().ref(), true)
    val played = progress.getValue(latest.channelRef)
    if (resumePositionOf(played) > 0L) return ResumeEpisode(latest.ref(), played.positionMs)
    if (!played.watched) return NextEpisode(latest.ref(), false)
    val next = episodes.getOrNull(episodes.indexOf(latest) + 1) ?: return EmptyPlaceholder
    return NextEpisode(next.ref(), false)
}

/** Where a title resumes: an unfinished one watched for at least 30 s and not past 90 % of its length, else its start (0). */
fun resumePositionOf(progress: WatchProgress?): Long =
    progress?.takeIf { !it.watched && it.positionMs >= 30_000L && !(it.durationMs > 0L && it.positionMs >= it.durationMs * 0.9) }?.positionMs ?: 0L

private fun EpisodeInfo.ref() = EpisodeRef(channelRef, season, episode)
