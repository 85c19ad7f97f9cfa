package app.base

import androidx.compose.runtime.MutableState

/** A season row's click (ItemListLambda kind 1, as kind 13): the season becomes the selected one. */
class SelectAction(private val item: Any?, private val kind: Int, private val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = item
    }
}
