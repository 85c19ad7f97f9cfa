package app.epg

import app.auth2.WidEpgEntry
import app.auth2.WidEpgStatus

/**
 * As a data class, equality and copy() cover status, rows and savedAtMs.
 */
data class Snapshot(val status: WidEpgStatus?, val rows: List<WidEpgEntry>, val savedAtMs: Long)
