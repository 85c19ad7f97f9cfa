package app.ui

/** Details of the current item. */
private data class NowTitle(
    val favKey: String,
    val favKind: String?,
    val name: String,
    val posterUrl: String?,
    val category: String?,
)
