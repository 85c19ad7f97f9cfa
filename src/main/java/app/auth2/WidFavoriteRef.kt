/*
 * Pairs a channel reference with an optional added time in milliseconds.
 */
package app.auth2

data class WidFavoriteRef(
    val channelRef: String,
    val addedAtMs: Long?,
)
