package app.subtitle

import app.auth2.SeriesSummary

/** A series cell's texts (ItemListLambda kind 2): beside its name, the cover that its tile shows. */
object ItemText {
    @JvmStatic
    fun subtitle(series: SeriesSummary): String? = series.coverUrl
}
