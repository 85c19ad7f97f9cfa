package app.watch

import app.closer.ComposeUiHelpers

/**
 * Equality covers the episode and positionMs, so different offsets compare unequal.
 */
data class ResumeEpisode(val episode: EpisodeRef, val positionMs: Long) : ComposeUiHelpers()
