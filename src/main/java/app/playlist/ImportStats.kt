/*
 * Holds one import's totals, with per-quality counts for provider entries and for written rows.
 */
package app.playlist

import app.iptv.Quality

data class ImportStats(
    val providerCount: Int,
    val written: Int,
    val dedupedByUrl: Int,
    val skippedOnDemand: Int,
    val providerByQuality: Map<Quality, Int>,
    val writtenByQuality: Map<Quality, Int>,
)
