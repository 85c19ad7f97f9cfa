/*
 * Holds a guide status snapshot: a state string, flags, optional millisecond timestamps and counts
 * of channels and programmes.
 */
package app.auth2

/** EPG guide availability and refresh status. */
data class WidEpgStatus(
    val state: String,
    val configured: Boolean,
    val origin: String?,
    val reason: String?,
    val detail: String?,
    val lastRefreshAtMs: Long?,
    val lastAttemptStatus: String?,
    val refreshing: Boolean,
    val guideEndsAtMs: Long?,
    val channelsWithGuide: Int,
    val sourceChannels: Int,
    val programmeCount: Int,
) {
    /**
     * Seven expected state values; because state is a plain String, values outside this set are
     * still accepted.
     */
    companion object {
        /** Known values of [state]. */
        val knownStates: Set<String> =
            setOf("not_configured", "unavailable", "pending", "download_failed", "no_match", "stale", "ready")
    }
}
