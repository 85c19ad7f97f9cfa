package app.watch

import app.closer.ComposeUiHelpers

/**
 * Equality covers both the episode and the isFirst flag.
 */
data class NextEpisode(val episode: EpisodeRef, val isFirst: Boolean) : ComposeUiHelpers()
