/*
 * Tile badge values; DEFAULT has every flag off, zero progress and no download.
 */
package app.ui

data class TileBadges(
    val favorite: Boolean = false,
    val watched: Boolean = false,
    val progress: Float = 0f,
    val download: String? = null,
) {
    companion object { val DEFAULT = TileBadges() }
}
