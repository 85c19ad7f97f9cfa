// The flag setter of util.ListUtil under the name SetStateAction calls it by (app.util.ListUtil.setBoolean), and its
// float packing as Rect's copy calls it (packFloatPair: x in the high, y in the low 32 bits), and as VectorConverter does.
package app.util

import androidx.compose.runtime.MutableState

object ListUtil {
    @Suppress("UNCHECKED_CAST")
    fun setBoolean(state: MutableState<*>, value: Boolean) = util.ListUtil.setBooleanState(state as MutableState<Boolean>, value)

    fun packFloatPair(x: Float, y: Float): Long = util.ListUtil.packFloats(x, y)

    /** [packFloatPair] and util.ListUtil's isSpecified under the names VectorConverter calls. */
    fun pack(x: Float, y: Float): Long = packFloatPair(x, y)

    fun isSpecified(packed: Long): Boolean = util.ListUtil.isSpecified(packed)

    /** util.ListUtil's packings under the names the store copy's dispatch calls (a corner radius, an item offset). */
    fun packFloats(x: Float, y: Float): Long = util.ListUtil.packFloats(x, y)

    fun packInts(first: Int, second: Int): Long = util.ListUtil.packInts(first, second)
}
