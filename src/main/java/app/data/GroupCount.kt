package app.data

// Number of channels in one group.
data class GroupCount(
    val name: String?,
    val count: Int
)
