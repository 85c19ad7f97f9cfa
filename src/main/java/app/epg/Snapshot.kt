/*
 * Pairs an optional guide status and its entries with a save time.
 */
package app.epg

import app.auth2.WidEpgEntry
import app.auth2.EpgStatus

data class Snapshot(val status: EpgStatus?, val rows: List<WidEpgEntry>, val savedAtMs: Long)
