/*
 * Holds a channel reference, display name and optional logo, with a fixed toString label.
 */
package app.ui

private data class FavoriteChannel(
    val channelRef: String, val displayName: String, val logoUrl: String?,
) {
    override fun toString(): String =
        "TalmevioFavoriteChannel(channelRef=$channelRef, displayName=$displayName, logoUrl=$logoUrl)"
}
