/*
 * Adapts two callbacks into a one-argument function: kind 0 builds a c_2 with a fresh id, and
 * every other kind calls first, then second, with the argument and returns Unit.
 */
package V

import kotlin.jvm.internal.Lambda

class a_2(
    private val first: (Any?) -> Unit,
    private val second: (Any?) -> Unit,
    private val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val subject = p1 as l_2
                // The post-increment runs under n_2.b's lock and returns the old n_2.d, so
                // concurrent calls get distinct ids.
                val id = synchronized(n_2.b) { n_2.d++ }
                return c_2(id, subject, first, second)
            }
            1 -> {
                first.invoke(p1)
                second.invoke(p1)
            }
            2 -> {
                first.invoke(p1)
                second.invoke(p1)
            }
            else -> {
                first.invoke(p1)
                second.invoke(p1)
            }
        }
        return Unit
    }
}
