// Media3's Consumer under its lost name (accept as `b`).
package z1

interface e_2 : androidx.media3.common.util.Consumer<Any> {
    fun b(value: Any?)

    override fun accept(value: Any) = b(value)
}
