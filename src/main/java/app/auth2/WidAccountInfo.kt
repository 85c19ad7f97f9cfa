package app.auth2

/**
 * Account and device details; [expiresAt] and [config] may be null.
 */
data class WidAccountInfo(
    val deviceName: String,
    val deviceStatus: String,
    val status: String,
    val expiresAt: String?,
    val unlimited: Boolean,
    val playlists: List<PlaylistRef>,
    val config: WidClientConfig?,
)

/** The backend's account answer under the name the account summary (AccountStatusFetcher) reads. */
typealias AccountInfo = WidAccountInfo
