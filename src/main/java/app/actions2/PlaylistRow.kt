/*
 * Pairs a stored source with its importing count, null when idle.
 */
package app.actions2

import app.data.PlaylistSourceEntity

data class PlaylistRow(
    val source: PlaylistSourceEntity,
    val importingRows: Int?
)
