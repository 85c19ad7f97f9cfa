/*
 * Draws one item of a lazy list in one of two modes chosen by kind, and on a click writes that
 * item's identifier into the shared selection state.
 */
package app.actions2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import app.ui.util.UiHelpers
import app.subtitle.StringResources
import parental.CategoryChoice

class SourceTypeTabs(private val items: List<Any>, private val selection:
    MutableState<Any?>, private val kind: Int) {
    @Composable
    fun ItemContent(scope: LazyItemScope, index: Int) {
        // Kind 0 expects PlaylistRow items and stores the row's info id; every other kind expects
        // CategoryChoice items and stores the key, so an item of another type throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val section = items[index] as PlaylistRow
                UiHelpers.showItemCard(
                    row = section,
                    onClick = { -> selection.value = section.info.id }
                )
            }

            else -> {
                val category = items[index] as CategoryChoice
                StringResources.sourceOption(
                    selected = category.automatic || category.chosen,
                    onClick = { selection.value = category.key },
                    minHeight = 48.dp
                ) {
                    Text(text = category.label)
                }
            }
        }
    }
}
