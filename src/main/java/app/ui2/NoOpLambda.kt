/*
 * Does nothing when invoked; INSTANCE is one shared zero-arity instance for empty callbacks.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

class NoOpLambda(arity: Int) : Lambda<Unit>(arity), Function0<Unit> {

    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpLambda(0)
    }
}
