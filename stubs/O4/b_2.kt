// Stands in for the fold step of Kotlin's CoroutineContext.plus (a private lambda; the lost O4.b_2.v):
// each element of the context added joins the accumulated context as plus joins it.
package O4

import kotlin.coroutines.CoroutineContext

object b_2 {
    @JvmField
    val v: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { acc, element -> acc + element }
}
