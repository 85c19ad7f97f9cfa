/*
 * Zero-argument callback whose behavior is picked by kind: 0 posts a DeferredAction(1) to
 * MainThreadHolder.handler, 1 returns a P built from null and V_2.x, and any other kind returns
 * Unit.
 */
package app.lifecycle

import L.P
import L.V_2
import app.tasks.DeferredAction
import app.util.MainThreadHolder
import kotlin.jvm.internal.Lambda

class CallbackAction(
    marker: Int,
    val kind: Int,
) : Lambda<Any>(marker), Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                MainThreadHolder.handler.post(DeferredAction(1))
                Unit
            }
            1 -> P(null, V_2.x)
            else -> Unit
        }

    /**
     * Shared instances, one per kind, each passing 0 to Lambda to match the Function0 arity.
     */
    companion object {
        @JvmField
        val POST_ACTION: CallbackAction = CallbackAction(0, 0)

        @JvmField
        val CONTENT: CallbackAction = CallbackAction(0, 1)

        @JvmField
        val NOOP: CallbackAction = CallbackAction(0, 2)
    }
}
