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
{
    companion object {
        /** The entry under the names that the account guide's reader (EpgLambda) gives its times. */
        operator fun invoke(channelRef: String, title: String, description: String?, category: String?, startTime: Long, endTime: Long) =
            WidEpgEntry(channelRef, title, description, category, startTime, endTime)
    }
}
