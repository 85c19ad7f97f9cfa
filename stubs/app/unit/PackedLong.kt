// Stand in for Compose's IntSize (its packed value is internal): width in the high, height in the low 32 bits;
// FloatUtil.equalFloat is Dp's equality.
package app.unit

class PackedLong(@JvmField val value: Long)

object FloatUtil {
    fun equalFloat(first: Float, second: Float): Boolean = first.compareTo(second) == 0
}
