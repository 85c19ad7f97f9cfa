package app.actions2

/**
 * Mapped rows plus whether the account mode is TALMEVIO.
 */
class PlaylistRowsState(
    val rows: List<PlaylistRow>,
    val talmeVio: Boolean
)
