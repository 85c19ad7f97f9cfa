package app.auth2

/**
 * channelRef and title are required; nothing here checks that endMs is after startMs.
 */
data class WidEpgEntry(
    val channelRef: String,
    val title: String,
    val description: String?,
    val category: String?,
    val startMs: Long,
    val endMs: Long,
)
