/*
 * Runs one step inside a coroutine scope and starts token polling for deviceName only when the
 * view model's session state is ReadyState. invoke builds a fresh instance through create and runs
 * invokeSuspend on it directly. This always returns Unit because the body never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Launches [TokenPollCoroutine] for [deviceName] while the session state is [ReadyState]. */
@Suppress("EXPOSED_SUPER_CLASS")
class DeviceNameCollector(
    val viewModel: SessionViewModel,
    val deviceName: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        DeviceNameCollector(viewModel, deviceName, completion as Continuation<Any?>)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        val collector = create(scope, completion) as DeviceNameCollector
        collector.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The check is made once, at the moment this runs. The poll is launched in viewModelScope
        // as a separate coroutine, so it is cancelled when the view model is cleared.
        if (viewModel.mutableState.value is ReadyState) {
            viewModel.viewModelScope.launch(block = TokenPollCoroutine(viewModel, deviceName, null))
        }
        return Unit
    }
}
