package app.ui

import app.data.Channel
import app.ui.parental.PinGate

/** Checks whether the [PinGate] locks the item at [index] of the active picker list, using the
 *  category of either the TV rows or the plain [Channel] list. */
private fun pickerIsLockedAt(
    useTvItems: Boolean,
    lockGate: PinGate,
    tvItems: List<ChannelRow>,
    items: List<Channel>,
    index: Int,
): Boolean {
    // An index outside the active list gives a null category, which is still passed to isLocked.
    val category = if (useTvItems) {
        tvItems.getOrNull(index)?.wid?.category
    } else {
        items.getOrNull(index)?.group
    }
    return lockGate.isLocked(category)
}
