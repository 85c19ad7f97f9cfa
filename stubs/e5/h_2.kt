// Kotlin's Sequence under its lost name, and `j_2.r0` generateSequence(seed, next) (R8 merged SequencesKt there).
package e5

typealias h_2<T> = Sequence<T>

object j_2 {
    @JvmStatic
    fun <T : Any> r0(seed: T?, next: (T) -> T?): Sequence<T> = generateSequence(seed, next)
}
