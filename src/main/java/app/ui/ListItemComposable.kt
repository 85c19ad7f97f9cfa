/*
 * Renders row p2 of a lazy list of RadioCountryEntity. The row counts as selected only when the
 * list is not locked and the item's code equals selectedId. Its click callback comes from onSelect
 * and the item, and is remembered so that an unchanged row keeps the same instance. The row is
 * drawn through ScreenContentLambda8.selectableItem with an ItemLabelContent label. The dirty-flag
 * arithmetic lets Compose skip the whole row when neither the scope nor the index changed.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.actions.StateSetterLambda
import app.data.RadioCountryEntity
import kotlin.jvm.internal.Lambda

class ListItemComposable(
    val items: List<RadioCountryEntity>,
    val locked: Boolean,
    val selectedId: String?,
    val onSelect: (Any?) -> Unit
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int): Unit = renderItem(p1, p2, p3, p4)

    private fun renderItem(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        val intValue = p2
        var dirty = p4
        // When the caller left the scope's change bits (mask 0xe) empty, the composer compares the
        // scope itself. It stores 4 for changed and 2 for unchanged.
        if ((p4 and 0xe) == 0) {
            dirty = (if (p3.changed(p1)) 4 else 2) or p4
        }
        // The index uses the next bit field (mask 0x70) in the same way: 32 means changed and 16
        // means unchanged.
        val checkedDirty = if ((p4 and 0x70) == 0) dirty or (if (p3.changed(intValue)) 32 else 16) else dirty
        // The masked value 146 means the scope is unchanged (2), the index is unchanged (16) and
        // bit 128 came from the caller. Only then, and only if the composer is skipping, is the
        // row body skipped.
        if ((checkedDirty and 0x2db) == 146 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            val item = items[intValue]
            p3.startReplaceableGroup(-1130468227)
            // With locked true, no row is selected, whatever selectedId holds.
            val selected = !(locked) && item.code == selectedId
            p3.startReplaceableGroup(-1006294776)
            val onSelectItem = onSelect
            // The callback is rebuilt only when onSelect or the item changes, or on first
            // composition (Composer.Empty). Otherwise the same instance is reused.
            val changed = p3.changed(onSelectItem) or p3.changed(item)
            var remembered = p3.rememberedValue()
            if (changed || remembered == Composer.Empty) {
                remembered = StateSetterLambda(onSelectItem, 4, item)
                p3.updateRememberedValue(remembered)
            }
            val onClick = remembered as () -> Unit
            p3.endReplaceableGroup()
            ScreenContentLambda8.selectableItem(
                selected,
                onClick,
                null,
                null,
                null,
                64,
                null,
                null,
                null,
                false,
                composableLambda(p3, 1772692527, true, ItemLabelContent(item, 1)),
                p3,
                196608,
                6,
                988
            )
            p3.endReplaceableGroup()
        }
    }
}
