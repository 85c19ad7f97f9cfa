/*
 * Holds one page of series summaries along with its total, page and pageSize values.
 */
package app.auth2

data class WidSeriesPage(
    val items: List<WidSeriesSummary>,
    val total: Int,
    val page: Int,
    val pageSize: Int,
)
