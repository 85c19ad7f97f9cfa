@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

// Compose's LazyListState and LazyListIntervalContent under their lost names, as n1.b_2's kind 19 copy of the lazy
// list's item provider lambda reads them: the state's scroll position `a` (private there: its nearest range state `f`
// stands in, the state's own nearest range read as a state), and the item provider (`k_2`, LazyListItemProviderImpl,
// private to foundation: made through its constructor) of a state, its content and key index map.
package y

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

typealias B_2 = LazyListState

typealias i_2 = LazyListIntervalContent

class ScrollPosition(state: LazyListState) {
    @JvmField
    val f: State<IntRange> = derivedStateOf { state.nearestRange }
}

val LazyListState.a: ScrollPosition get() = ScrollPosition(this)

fun k_2(state: LazyListState, content: LazyListIntervalContent, keyIndexMap: Any): Any =
    Class.forName("androidx.compose.foundation.lazy.LazyListItemProviderImpl").declaredConstructors.single()
        .apply { isAccessible = true }.newInstance(state, content, LazyItemScopeImpl(), keyIndexMap)
