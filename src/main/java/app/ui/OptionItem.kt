package app.ui

/** A choice of the guide's list: its code, label and count (the radio countries: code, name, stations). */
data class OptionItem(val code: String, val label: String, val extra: Int) {
    companion object {
        /** The screen sizes that the player's options panel offers, as its `size:` choices index them. */
        val sizes get() = ResizeMode.entries
    }
}
