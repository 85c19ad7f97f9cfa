package app.subtitle

/**
 * A single subtitle track.
 *
 * @property index position of the track
 * @property language language tag, or null
 * @property label human-readable label
 * @property forced whether this is a forced subtitle track
 * @property sdh whether this is an SDH track (Subtitles for the Deaf/Hard-of-hearing)
 */
data class SubtitleTrack(
    val index: Int,
    val language: String?,
    val label: String,
    val forced: Boolean,
    val sdh: Boolean,
) {
    /**
     * Every track built this way has index 0 and neither flag set, so index alone cannot tell such
     * tracks apart.
     */
    constructor(language: String?, label: String) : this(0, language, label, false, false)

    /**
     * Prints as Item(...), not as SubtitleTrack.
     */
    override fun toString(): String =
        "Item(index=$index, language=$language, label=$label, forced=$forced, sdh=$sdh)"
}
