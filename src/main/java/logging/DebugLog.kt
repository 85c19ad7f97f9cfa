// The diagnostic log under the names that the player's actions (app/ui/PlayerActions.kt) give it.
package logging

/** The redacted in-memory log. */
internal typealias DebugLog = app.diagnostics.DiagLog

/** A log line's category. */
internal typealias LogCategory = app.diagnostics.LogLevel
