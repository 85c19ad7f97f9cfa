package app.playlist2

/** The playlist screen's name for a source's type. */
typealias ContentType = app.data.SourceType
