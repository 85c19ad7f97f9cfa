/*
 * Holds a log tag and the SQLite sidecar file suffixes.
 */
package app.closer

import androidx.work.Logger

internal object WorkDbPathHelper {
    val tag: String = Logger.tagWithPrefix("WrkDbPathHelper")
    val sidecarSuffixes: Array<String> = arrayOf("-journal", "-shm", "-wal")
}
