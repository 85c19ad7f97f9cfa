// Compose's default horizontal slide offset (slideInHorizontally's initialOffsetX, minus half the width) under its
// lost name, as MappedFunction takes it when no offset is given.
package s

object p_2 {
    @JvmField
    val w: (Any?) -> Any? = { -(it as Int) / 2 }
}
