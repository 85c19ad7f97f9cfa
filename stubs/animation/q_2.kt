// Stands in for Compose's AnimationVector with its internal members (newInstance `c`, size `b`, get `a`, set `e`),
// as ChannelPicker's copy of the decay spec reads them; and as animation/SpringAnimation reads them (`copy`, `size`,
// `get`, `set`).
package animation

class q_2(private val values: FloatArray) {
    fun c(): q_2 = q_2(FloatArray(values.size))

    fun b(): Int = values.size

    fun a(index: Int): Float = values[index]

    fun e(value: Float, index: Int) {
        values[index] = value
    }

    fun copy(): q_2 = q_2(values.copyOf())

    val size: Int get() = values.size

    operator fun get(index: Int): Float = values[index]

    fun set(value: Float, index: Int) = e(value, index)
}
