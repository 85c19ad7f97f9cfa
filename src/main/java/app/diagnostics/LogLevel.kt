package app.diagnostics

/** The category a diagnostic log entry is filed under; its name shows in the formatted line. */
internal enum class LogLevel {
    APP,
    KEY,
    MEMORY,
    NAV,
    PLAYER,
    SUBTITLE,
    SURFACE,
    UPDATE,
}
