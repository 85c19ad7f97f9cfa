package app.rows

import androidx.compose.runtime.Composer
import app.ui.RadioRow

/** A station's row in its compiled form (ItemListLambda kind 0): the radio list's `ListUtil.StationRow`. */
fun RadioRowItem(item: RadioRow, selected: Boolean, marked: Boolean, onClick: () -> Unit, onLongClick: () -> Unit, composer: Composer, changed: Int) =
    util.ListUtil.StationRow(item, selected, marked, onClick, onLongClick, composer, changed)
