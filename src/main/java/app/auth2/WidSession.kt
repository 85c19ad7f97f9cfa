package app.auth2

/** One playback session; `status` and `terminatedReason` are kept as plain strings. */
data class WidSession(
    val id: String,
    val customerId: String,
    val deviceId: String,
    val channelRef: String,
    val status: String,
    val terminatedReason: String?,
    val startedAt: String?,
    val lastHeartbeatAt: String?,
    val endedAt: String?,
)
