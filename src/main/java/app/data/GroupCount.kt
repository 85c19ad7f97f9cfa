package app.data

// Number of channels in one group.
data class GroupCount(
    val name: String?,
    val count: Int
)
{
    /** The name and count, under the names the home screen's sections read. */
    val first: String? get() = name
    val second: Int get() = count
}
