package app.iptv

/** Account fields of an Xtream account. */
data class XtreamAccountInfo(
    val expDateEpochSec: Long?,
    val status: String?,
    val maxConnections: Int?,
    val activeConnections: Int?,
)
