package ui

/** A catalogue entry that MappedFunction's kind 4 turns into a media.PlaybackItem. */
data class CodecOps(val key: String, val name: String, val id: String, val title: String)
