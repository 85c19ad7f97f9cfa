package app.ui

/**
 * The main menu's items, in the order of NavGroups' sections (main, recording, footer); NavGroups
 * branches on these ordinals.
 */
enum class NavItem {
    LIVE_TV,
    MOVIES,
    SERIES,
    RADIOS,
    DOWNLOADS,
    RECORDINGS,
    REFRESH,
    CHANGE_PLAYLIST,
    LANGUAGE,
    SETTINGS,
    ABOUT,
    POWER,
}
