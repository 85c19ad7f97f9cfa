package app.diagnostics

/** The category that each diagnostic log entry is filed under. */
internal enum class LogLevel { APP, KEY, MEMORY, NAV, PLAYER, SUBTITLE, SURFACE, UPDATE }
