package app.ui

import app.auth2.SeasonInfo
import app.auth2.SeriesSummary
import app.keypad.DataSource

/** The series grid's open (the nav graph's `openSeries`), which ItemListLambda kind 2 takes. */
typealias SeriesClickHandler = (SeriesSummary) -> Unit

/** A series cell's click, long press or locked open (ItemListLambda kind 2; kinds 1, 2 and 0): the handler with the series. */
class SeriesAction(private val handler: Function1<*, *>, private val item: SeriesSummary, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (handler as (SeriesSummary) -> Any?)(item)
    }
}

/** A station row's click and long press (ItemListLambda kind 0; kinds 0 and 1): the handler with the row. */
class RowClickAction(private val handler: Function1<*, *>, private val item: RadioRow, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (handler as (Any?) -> Any?)(item)
    }
}

/** A series cell's badges (ItemListLambda kind 2) in R8's default-arguments form: the favourite mark alone ([defaults] 14). */
@Suppress("UNUSED_PARAMETER")
fun SelectionMark(favorite: Boolean, defaults: Int) = TileBadges(favorite = favorite)

/** A season's label (ItemListLambda kind 1), whose words its caller hands as it has them. */
fun SeasonLabelContent(season: SeasonInfo, seasonWord: String?, specialsWord: String?) =
    SeasonLabelContent(season, seasonWord.orEmpty(), specialsWord.orEmpty())

/** The series grid's cells as the nav graph (ScreenContentLambda variant 1) builds them, from its untyped slots. */
@Suppress("UNCHECKED_CAST")
fun ItemListLambda(items: List<*>, filter: Any?, onOpen: Any?, selection: Any?, onSecondary: Any?) =
    ItemListLambda(items, filter as DataSource?, onOpen as SeriesClickHandler, selection as Set<*>, onSecondary as Function1<*, *>?)
