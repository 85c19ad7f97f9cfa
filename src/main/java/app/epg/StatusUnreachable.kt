package app.epg

/** Status could not be obtained at all. */
data class StatusUnreachable(
    val reason: String,
    val retryable: Boolean,
) : LoadState()
