package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/*
 * Stand-ins for two classes of other parts that the nav graph (ScreenContentLambda) calls and whose own
 * files are still out (README, Start): ItemListLambda (radio: the series grid's cells) and MultiCaseLambda2
 * (player: its full-line span). Each goes when its part brings the tree's file in.
 */

/** The series grid's cell (items, filter, open, favourites, secondary action): the series' name, which opens it. */
class ItemListLambda(
    private val items: List<*>,
    private val filter: Any?,
    private val onOpen: Any?,
    private val selection: Any?,
    private val onSecondary: Any?,
) : (Any?, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) {
        val series = items[index] as app.auth2.SeriesSummary
        composeWith(composer) {
            Text(series.name, Modifier.clickable { (onOpen as? (Any?) -> Any?)?.invoke(series) })
        }
    }
}

/** The player's merged lambdas: only their full-line grid span stands here. */
object MultiCaseLambda2 {
    val footerSpan: LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(maxLineSpan) }
}
