// Lost names of Compose's runtime that LambdaDispatcher reads: State and MutableState (untyped, as its casts take them),
// the frame clock that holds the Choreographer, and the restartable lambda that composableLambdaInstance makes.
package app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance

typealias ReadableState<T> = State<T>

@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias WritableState<T> = MutableState<Any?>

typealias ChoreographerHolder = androidx.compose.ui.platform.AndroidUiFrameClock

/** composableLambdaInstance(key, tracked, block), handed on as the composable type the call expects. */
@Suppress("UNCHECKED_CAST")
fun <T> RestartableLambda(key: Int, block: Any, tracked: Boolean): T = composableLambdaInstance(key, tracked, block) as T
