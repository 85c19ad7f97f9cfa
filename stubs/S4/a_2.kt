// Stands in for the addSuppressed handler of Kotlin's platform implementations below SDK 19 (R8 merged): none.
package S4

object a_2 {
    @JvmField
    val a: ((Throwable, Throwable) -> Unit)? = null
}
