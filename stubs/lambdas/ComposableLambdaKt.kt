// The lost names of the runtime's ComposableLambda and composableLambda(composer, key, tracked, block), the block tracked.
package lambdas

import androidx.compose.runtime.Composer

typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdaKt {
    fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)
}
