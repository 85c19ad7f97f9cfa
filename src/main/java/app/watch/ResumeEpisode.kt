package app.watch

import app.closer.ComposeUiHelpers

/**
 * Equality covers the episode and positionMs, so different offsets compare unequal.
 */
data class Resume(val episode: EpisodeRef, val positionMs: Long) : ComposeUiHelpers()

/** The same choice under the name that the detail screen's callers give it. */
typealias ResumeEpisode = Resume
