/*
 * Builds the rows state from stored sources, the live import override and the config, giving each
 * row an importing count.
 */
package app.actions2

import app.data.PlaylistConfig
import app.data.PlaylistSourceEntity
import app.playlist.RowOverride

class ImportRowsMapper(
    private val rows: List<PlaylistSourceEntity>,
    private val importState: RowOverride?,
    private val settings: PlaylistConfig
) {
    fun map(): PlaylistRowsState {
        val mapped = rows.map { source ->
            val importing = when {
                // An active override wins, but only for its own row.
                importState?.active == true && importState.rowId == source.rowId -> importState.importingRows
                // Other rows use their stored state. For example, a stored RUNNING state with
                // importRows 40 gives 40.
                source.importState == "RUNNING" -> source.importRows
                else -> null
            }
            PlaylistRow(source = source, importingRows = importing)
        }
        val talmeVio = settings.accountMode == "TALMEVIO"
        return PlaylistRowsState(rows = mapped, talmeVio = talmeVio)
    }
}
