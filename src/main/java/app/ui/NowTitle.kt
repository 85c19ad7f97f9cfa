package app.ui

/** Details of the current item. */
data class NowTitle(
    val favKey: String,
    val favKind: String?,
    val name: String,
    val posterUrl: String?,
    val category: String?,
)
