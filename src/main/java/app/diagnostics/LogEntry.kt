/*
 * An immutable log record holding wall-clock milliseconds, a level and the message text.
 */
package app.diagnostics

internal data class LogEntry(val wallMs: Long, val category: LogLevel, val text: String) {
    override fun toString(): String {
        return "Entry(wallMs=${wallMs}, cat=$category, text=$text)"
    }
}
