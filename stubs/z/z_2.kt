// Stands in for foundation's LazyLayoutPinnableItem (internal), under the minified name and with the
// fields that a copy of its composable (SubtitleUtils.rememberStateHolder) reads: the index (c), the
// pin count (d), the parent's handle (e) and the parent container (f); b pins, c releases.
package z

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.PinnableContainer

class z_2(val a: Any?, private val list: A_2) : PinnableContainer, PinnableContainer.PinnedHandle {
    val c: MutableIntState = mutableIntStateOf(-1)
    val d: MutableIntState = mutableIntStateOf(0)
    val e: MutableState<PinnableContainer.PinnedHandle?> = mutableStateOf(null)
    val f: MutableState<PinnableContainer?> = mutableStateOf(null)

    /** How many pins the item holds. */
    fun a(): Int = d.intValue

    /** Pins the item (and its parent with the first pin). */
    fun b(): PinnableContainer.PinnedHandle {
        if (d.intValue == 0) {
            list.add(this)
            e.value = f.value?.pin()
        }
        d.intValue++
        return this
    }

    /** Releases one pin (and the parent with the last). */
    fun c() {
        if (d.intValue == 0) return
        d.intValue--
        if (d.intValue == 0) {
            list.remove(this)
            e.value?.release()
            e.value = null
        }
    }

    override fun pin(): PinnableContainer.PinnedHandle = b()

    override fun release() = c()
}
