package app.ui

/**
 * A section of the live TV list: its channel count, its key (a group's title, or " favorites", " recent") and the label
 * shown, and the position of the channel to choose when the section opens (SelectedItemSuspendLambda; none from
 * buildSections); the Java bodies read the key and label as fields (`SelectFirstStreamLambda`), the actions its key as `name`.
 */
data class GroupHeader(val count: Int, @JvmField val key: String, @JvmField val label: String, val position: Int? = null) {
    val name: String get() = key

    /** The label and the channel count, as a label/value row (LabeledRowContent) shows them. */
    val title: String get() = label
    val detail: Int get() = count
}

/** A group's header as buildSections makes it, from the group's title (the filter has left no null one). */
fun GroupHeader(count: Int, key: String, label: String?): GroupHeader = GroupHeader(count, key, label!!)
