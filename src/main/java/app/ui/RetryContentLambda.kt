/*
 * Holds the seven arguments for ItemListOrEmpty, so the list screen can be drawn again with
 * identical inputs on each invocation.
 */
package app.ui

import app.keypad.DataSource
import androidx.compose.ui.Modifier
import app.math.ItemListOrEmpty
import androidx.compose.runtime.Composable

/** Recomposition lambda that renders [ItemListOrEmpty] with the captured arguments. */
private class RetryContentLambda(
    private val items: ArrayList<Any?>,
    private val title: String,
    private val onClick: (Any?) -> Unit,
    private val navigator: Modifier,
    private val modifier: DataSource,
    private val onRetry: (Any?, Any?, Any?) -> Unit,
    private val onBack: (Any?) -> Unit
) {
    /**
     * Being composable, this can only be called from inside a composition.
     */
    @Composable operator fun invoke() {
        // Arguments pass in constructor order; the field navigator is the Modifier and modifier is
        // the DataSource, matching their declared types.
        ItemListOrEmpty(
            items,
            title,
            onClick,
            navigator,
            modifier,
            onRetry,
            onBack
        )
    }
}
