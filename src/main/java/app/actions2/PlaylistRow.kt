package app.actions2

import app.data.PlaylistSourceEntity

/**
 * importingRows is null when the row is not importing.
 */
data class PlaylistRow(
    val source: PlaylistSourceEntity,
    val importingRows: Int?
) {
    /** The source, under the name SourceTypeTabs reads it by. */
    val info: PlaylistSourceEntity get() = source
}
