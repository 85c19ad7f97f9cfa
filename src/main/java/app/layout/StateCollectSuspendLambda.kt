/*
 * Runs a hand-built suspending function: invoke makes a fresh instance through create, with the
 * first argument as its scope, and runs invokeSuspend on it. The first step passes the scope, a
 * StateCollector and a StateCollectorAction that share one view model to t.i1_2.d, and returns
 * COROUTINE_SUSPENDED if that call suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.layout

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

@Suppress("EXPOSED_SUPER_CLASS") // the runtime's SuspendLambda is internal, as DeviceNameCollector's
class StateCollectSuspendLambda(
    @JvmField val `$ui$viewModel`: ViewModel,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first step and 1 once t.i1_2.d has been called; any other value makes
     * invokeSuspend throw.
     */
    @JvmField var label: Int = 0
    @JvmField var scope: Any? = null

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        val lambda = StateCollectSuspendLambda(
            this.`$ui$viewModel`,
            completion as Continuation<Any?>
        )
        lambda.scope = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as n0.G?, p2 as Continuation<*>) as StateCollectSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.getOrThrow()
                val scope = this.scope as n0.G?
                val viewModel = this.`$ui$viewModel`
                val collector = StateCollector(0, null, viewModel)
                val action = StateCollectorAction(viewModel, 1)
                this.label = 1
                if (t.i1_2.d(scope, collector, action, this, 3) === suspended) {
                    return suspended
                }
            }
            1 -> {
                // On resume the result is only checked with getOrThrow, which rethrows a failure
                // from the suspended call, before the lambda completes with Unit.
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
