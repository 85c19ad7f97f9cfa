package app.player

import playback.SubtitleResolution

/**
 * Resolution with no usable track; preferred may be null.
 */
data class NoneAvailable(val preferred: String?) : SubtitleResolution()
