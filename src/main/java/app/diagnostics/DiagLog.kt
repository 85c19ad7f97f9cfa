/*
 * Keeps a bounded in-memory log: log scrubs the text, stamps it with the clock and appends it
 * under the queue lock, trimming the oldest entries past 1500, and formatEntry renders an entry as
 * one time-category-text line.
 */
package app.diagnostics

import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Date
import java.util.Locale

internal object DiagLog {
    private const val MAX_ENTRIES: Int = 1500

    val queue: ArrayDeque<LogEntry> = ArrayDeque(1501)

    /** The queue, as the Java callers read it. */
    @JvmField
    val entries: ArrayDeque<LogEntry> = queue

    @Volatile
    private var clock: () -> Long = System::currentTimeMillis

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    private val dateFormat: ThreadLocal<SimpleDateFormat> = ThreadLocal
        .withInitial { SimpleDateFormat("HH:mm:ss.SSS", Locale.US) }

    // Renders an entry as a single line
    val formatEntry: (LogEntry) -> String = { entry ->
        dateFormat.get()!!.format(Date(entry.wallMs)) + " [" + entry.category + "] " + entry.text
    }

    @JvmStatic
    fun log(cat: LogLevel, text: String) {
        var entry: LogEntry? = null
        try {
            entry = LogEntry(
                clock(),
                cat, SecretScrubber.redact(text)
            )
        } catch (e: Throwable) {
            // an entry that fails to build is dropped
        }
        // If building the entry or scrubbing threw, nothing is queued.
        val built: LogEntry = entry ?: return
        synchronized(queue) {
            queue.addLast(built)
            // For example, adding to 1500 entries makes 1501, so the oldest one is removed.
            while (queue.size > MAX_ENTRIES) queue.removeFirst()
        }
    }
}
