/*
 * Series-detail success state wrapping the fetched detail, printed as Loaded(detail=...).
 */
package app.series

import app.auth2.SeriesDetail

data class SeriesLoaded(
    val detail: SeriesDetail
) : SeriesState() {
    override fun toString(): String = "Loaded(detail=$detail)"
}
