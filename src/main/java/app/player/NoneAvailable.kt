package app.player

import playback.SubtitleResolution

/**
 * Resolution with no usable track; preferred may be null.
 */
data class NoneAvailable(val preferred: String?) : SubtitleResolution()
{
    /** No track at all, as the subtitle menu notes it whatever the preferred language. */
    companion object : app.math.SearchingStatus
}
