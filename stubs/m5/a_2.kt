@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")

// kotlinx.coroutines' internal callUndeliveredElementCatchingException under its lost name (`a_2.a`), as
// DispatchLambda2 kind 16 (bindCancellationFun's lambda) calls it.
package m5

import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

object a_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(onUndeliveredElement: Function1<*, *>, element: Any?, undelivered: Throwable?): Throwable? =
        (onUndeliveredElement as (Any?) -> Unit).callUndeliveredElementCatchingException(element, undelivered as UndeliveredElementException?)
}
