package app.account

/**
 * The device and version lines are optional; status and expiry lines are always set.
 * The title and name (ComposeHelpers' toUiModel) are the status and device lines unless given.
 */
data class AccountSurface(
    val statusLine: String,
    val deviceLine: String?,
    val versionLine: String?,
    val expiryLine: String,
    val notActivated: Boolean,
    val title: String = statusLine,
    val name: String? = deviceLine,
    val mediaIds: List<String> = emptyList(),
)
