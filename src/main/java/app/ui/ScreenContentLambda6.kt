/*
 * Captures eleven values and passes them unchanged, in declaration order, to ScreenContent each
 * time invoke runs, so a recomposition reuses the inputs held at construction.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.screen.ScreenContent

/** Recomposition lambda that renders [ScreenContent] with the captured arguments. */
private class ScreenContentLambda6(
    private val items: List<Any?>,
    private val flags: Int,
    private val rows: ArrayList<Any?>,
    private val count: Int,
    private val label: String,
    private val keys: Set<Any?>,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val onFirst: (Any?) -> Unit,
    private val onSecond: (Any?) -> Unit,
    private val navigator: Modifier
) {
    @Composable operator fun invoke() {
        // The order must match ScreenContent's parameters; swapping the two Boolean or two Int
        // arguments would still compile but pass the wrong values.
        ScreenContent(
            items,
            flags,
            rows,
            count,
            label,
            keys,
            enabled,
            visible,
            onFirst,
            onSecond,
            navigator
        )
    }
}
