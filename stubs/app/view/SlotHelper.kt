// WindowInsetsCompat under the lost name that SlotLayout (a copy of its builder's impl) gives it: `SlotHelper()` an empty
// one, `measurer` its private impl (the compat object forwards to it) and `slotRect` the impl's getInsets.
package app.view

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

typealias SlotHelper = WindowInsetsCompat

fun SlotHelper(): WindowInsetsCompat = WindowInsetsCompat(null as WindowInsetsCompat?)

val WindowInsetsCompat.measurer: WindowInsetsCompat get() = this

fun WindowInsetsCompat.slotRect(type: Int): Insets = getInsets(type)
