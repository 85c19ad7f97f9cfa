package app.ui.theme

/** The UI scale setting, smallest first; the theme picks its sizes by the ordinal. */
enum class ModeType(val value: String) {
    EXTRA_SMALL("extra_small"),
    SMALL("small"),
    MEDIUM("medium"),
    LARGE("large"),
    EXTRA_LARGE("extra_large");

    companion object {
        /** An unknown or missing value gives LARGE, full size on TV. */
        fun fromValue(value: String?): ModeType = entries.firstOrNull { it.value == value } ?: LARGE
    }
}
