/*
 * A Function1 whose behaviour depends on type: 0 wraps $current in a DisposableImpl, 1 tests the
 * argument for equality with $current, and any other value returns $current unchanged.
 */
package app.ui2

import app.effects.DisposableImpl

class DispatchLambda(private val type: Int, private val `$current`: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> DisposableImpl(6, `$current`)
            1 -> {
                p1 == `$current`
            }
            else -> {
                `$current`
            }
        }
    }
}
