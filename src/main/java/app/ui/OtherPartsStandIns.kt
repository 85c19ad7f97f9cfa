package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/*
 * Stand-ins for classes of other parts whose own files are still out (README, Start): ItemListLambda
 * (radio: the series grid's cells), which the nav graph (ScreenContentLambda) calls, and ContentLambda2
 * (the home screen's), which LambdaDispatcher names. Each goes when its part brings the tree's file in.
 */

/**
 * The home screen's merged two-argument lambdas (app/ui/ContentLambda2.kt, out: see README): LambdaDispatcher's
 * first constructor takes one as an animation's value listener; nothing in the build makes one.
 */
abstract class ContentLambda2 : (Any?, Any?) -> Any?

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
