package app.view

import app.graphics.Edges

/**
 * Collects values per slot type and passes them on to the subclass.
 */
abstract class SlotLayout(val helper: SlotHelper) {
    constructor() : this(SlotHelper())

    var slots: Array<Edges?>? = null

    /**
     * Passes the assigned slots on; slots 0 and 1 fall back to the helper's values and are combined.
     */
    fun dispatchSlots() {
        // Nothing is dispatched until assignSlot has created the array.
        val slots = slots ?: return
        // Slot index i falls back to measurer slot i + 1, so slot 1 uses slotRect(2) and slot 0
        // uses slotRect(1).
        val secondSlot = slots[1] ?: helper.measurer.slotRect(2)
        onCombinedSlots(Edges.max(slots[0] ?: helper.measurer.slotRect(1), secondSlot))
        slots[4]?.let(::onSlotFour)
        slots[5]?.let(::onSlotFive)
        slots[6]?.let(::onSlotSix)
    }

    open fun assignSlot(type: Int, rect: Edges) {
        // Created lazily with nine entries, one for each bit from 1 to 256.
        val slots = slots ?: arrayOfNulls<Edges>(9).also { slots = it }
        var curType = 1

        // Each set bit of type, from 1 up to 256, stores rect in the slot at that bit's position.
        while (curType <= 256) {
            // For example, type = 5 (bits 1 and 4) stores rect in slots 0 and 2. Bits above 256
            // are ignored, and a later call overwrites an earlier one.
            if (type and curType != 0) {
                slots[when (curType) {
                    1 -> 0
                    2 -> 1
                    4 -> 2
                    8 -> 3
                    16 -> 4
                    32 -> 5
                    64 -> 6
                    128 -> 7
                    256 -> 8
                    else -> {
                        val what = "type needs to be >= FIRST and <= LAST, type=$curType"
                        throw IllegalArgumentException(what)
                    }
                }] = rect
            }
            curType = curType shl 1
        }
    }

    abstract fun build(): SlotHelper

    abstract fun onCombinedSlots(rect: Edges)

    abstract fun onSlotThree(rect: Edges)

    open fun onSlotFour(rect: Edges) {
    }

    open fun onSlotFive(rect: Edges) {
    }

    open fun onSlotSix(rect: Edges?) {
    }
}
