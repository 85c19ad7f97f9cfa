package app.ui

/** A section of the live TV list: its channel count, its key (a group's title, or " favorites", " recent") and the label shown. */
data class GroupHeader(val count: Int, val name: String, val label: String?)
