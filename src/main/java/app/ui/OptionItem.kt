package app.ui

/** A choice of the guide's list: its code, label and count (the radio countries: code, name, stations). */
data class OptionItem(val code: String, val label: String, val extra: Int)
