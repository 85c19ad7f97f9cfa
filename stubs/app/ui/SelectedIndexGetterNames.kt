// The LazyListState members that SelectedIndexGetter reads under their lost names: `b` the state's layout info state
// (private to foundation: read through reflection, looked up once), a layout's visible items `f` and an item's index `a`.
package app.ui

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

private val layoutInfoStateField = LazyListState::class.java.getDeclaredField("layoutInfoState").apply { isAccessible = true }

internal val LazyListState.b: State<*>
    get() = layoutInfoStateField.get(this) as State<*>

internal val LazyListLayoutInfo.f: List<LazyListItemInfo>
    get() = visibleItemsInfo

internal val LazyListItemInfo.a: Int
    get() = index
