@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE",
    "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE")

// Compose's lazy list internals under their lost names, as ActionRunner's kind 28 copy of
// rememberLazyListItemProviderLambda reads them: LazyListIntervalContent (`g_2`), LazyListState (`x_2`; its private
// scroll position `c`, read through reflection, and that position's nearest range state `f`), LazyItemScopeImpl
// (`b_2`); and a stand-in for the private LazyListItemProviderImpl (`j_2`), which holds what it is made of.
package x

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScrollPosition
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

typealias g_2 = LazyListIntervalContent
typealias x_2 = LazyListState
typealias b_2 = LazyItemScopeImpl

val LazyListState.c: LazyListScrollPosition
    get() = LazyListState::class.java.getDeclaredField("scrollPosition").apply { isAccessible = true }.get(this) as LazyListScrollPosition

val LazyListScrollPosition.f: State<IntRange> get() = nearestRangeState

class j_2(
    val state: LazyListState,
    val intervalContent: LazyListIntervalContent,
    val itemScope: LazyItemScopeImpl,
    val keyIndexMap: Any,
)
