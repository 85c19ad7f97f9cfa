package app.db

/** The kinds of source that UiHelpers.getLabel names (its labels are the only use of them). */
enum class SourceType { AUTO, KEYWORD, M3U, M3U_LOCAL, XTREAM, XTREAM_LOCAL }
