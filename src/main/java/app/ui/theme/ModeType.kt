package app.ui.theme

/**
 * The text size setting, smallest first; the theme picks its sizes by the ordinal. The settings
 * store it by its enum name (PlaylistConfig.textSize).
 */
enum class ModeType {
    EXTRA_SMALL,
    SMALL,
    MEDIUM,
    LARGE,
    EXTRA_LARGE;

    companion object {
        /** An unknown or missing value gives LARGE, full size on TV. */
        fun fromValue(value: String?): ModeType = entries.firstOrNull { it.name == value } ?: LARGE
    }
}

/** The text size setting under the name that the settings' save (LoadModeCoroutine) gives it. */
typealias Mode = ModeType
