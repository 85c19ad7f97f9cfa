// The radio screen's station row (util.ListUtil.StationRow) under the name that ContentSlotLambda's variant 0, its
// restart, calls it by: the same arguments in the same order.
package app.components

import androidx.compose.runtime.Composer
import ui.StationItem

fun RadioStationRow(
    item: StationItem, selected: Boolean, isFavorite: Boolean, onSelect: () -> Unit, onToggleFavorite: () -> Unit,
    composer: Composer, changed: Int,
) = util.ListUtil.StationRow(item, selected, isFavorite, onSelect, onToggleFavorite, composer, changed)
