@file:JvmName("SkippableItemCalls")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder

/** Stands in for foundation's private `SkippableItem` in its compiled form: the item's content under its saved state. */
@Suppress("UNCHECKED_CAST")
fun SkippableItem(itemProvider: LazyLayoutItemProvider, saveableStateHolder: SaveableStateHolder, index: Int, key: Any, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { saveableStateHolder.SaveableStateProvider(key) { itemProvider.Item(index, key) } }
    (content as (Composer, Int) -> Unit)(composer, changed)
}
