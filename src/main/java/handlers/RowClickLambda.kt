package handlers

import androidx.compose.runtime.MutableState
import data.Program

/** Kind 17: a programme row's click marks or unmarks its id in the set that [state] holds. */
class RowClickLambda(private val program: Program, private val kind: Int, private val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val marked = state as MutableState<Set<Long>>
        marked.value = if (program.id in marked.value) marked.value - program.id else marked.value + program.id
    }
}
