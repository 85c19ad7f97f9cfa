package app.ui

/**
 * A section of the live TV list: its channel count, its key (a group's title, or " favorites", " recent") and the label
 * shown; the Java bodies read the key and label as fields (`SelectFirstStreamLambda`), the actions its key as `name`.
 */
data class GroupHeader(val count: Int, @JvmField val key: String, @JvmField val label: String) {
    val name: String get() = key
}
