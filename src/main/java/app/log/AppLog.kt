package app.log

/** The diagnostics log, under the names that the download task gives it and its sources. */
internal typealias AppLog = app.diagnostics.DiagLog
internal typealias LogSource = app.diagnostics.LogLevel
