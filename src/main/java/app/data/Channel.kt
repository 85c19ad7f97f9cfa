package app.data

/**
 * One row of the channels table: a playlist entry of one source and one import generation.
 * tvgId, tvgLogo and groupTitle may be null; nameNorm is the name folded for search. A channel that
 * no row holds (a favourite's, a recent's, a catalogue entry's) is built by name with the rest at 0.
 */
data class Channel(
    val id: Long = 0L,
    val name: String,
    val url: String,
    val tvgId: String?,
    val tvgLogo: String?,
    val groupTitle: String?,
    val sortOrder: Int,
    val sourceId: Long = 0L,
    val generation: Int = 0,
    val groupOrder: Int = 0,
    val nameNorm: String = "",
)
