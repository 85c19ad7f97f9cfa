// Compose's default vertical slide offset (slideInVertically's initialOffsetY, minus half the height) under its lost
// name, as MappedFunction's kind 9 takes it when no offset is given.
package D4

object e_2 {
    @JvmField
    val u: (Any?) -> Any? = { -(it as Int) / 2 }
}
