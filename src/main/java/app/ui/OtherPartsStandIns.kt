package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/*
 * Stand-in for a class of another part whose own file is still out (README, Start): ItemListLambda
 * (radio: the series grid's cells), which the nav graph (ScreenContentLambda) calls. It goes when its
 * part brings the tree's file in.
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
