package media

/** A title to play as MappedFunction's kind 4 builds it from a catalogue entry (type "vod"). */
data class PlaybackItem(
    val id: String,
    val title: String,
    val subtitle: String?,
    val type: String,
    val posterUrl: String?,
    val key: String,
    val name: String,
)
