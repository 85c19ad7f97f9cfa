package app.watch

import app.closer.ComposeUiHelpers

/**
 * Equality covers both the episode and the isFirst flag.
 */
data class Next(val episode: EpisodeRef, val isFirst: Boolean) : ComposeUiHelpers()

/** The same choice under the name that the detail screen's callers give it. */
typealias NextEpisode = Next
