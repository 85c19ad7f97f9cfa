package util

import ui.StationItem

/** The station list's tag filter (the chips over the list). */
object StationFilters {
    /** The rows whose station carries [tag] among its comma-separated tags (trimmed, lower case); every row for no tag. */
    fun filterByTag(tag: String?, rows: List<StationItem>): List<StationItem> =
        if (tag == null) rows else rows.filter { row -> row.station.tags?.split(',')?.any { it.trim().lowercase() == tag } == true }
}
