// Stands in for Compose runtime's ComposableLambdaImpl (internal) under its lost name: `T.a_2(key, block, tracked)`
// is composableLambdaInstance(key, tracked, block), and `f`, `i`, `j` its invoke overloads. A block whose Kotlin
// form lost its Function2 type (a composable singleton that declares `@Composable operator fun invoke()`) is
// called through that function's compiled form, invoke(Composer, int).
package T

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class a_2(key: Int, block: Any, tracked: Boolean) :
    ComposableLambda by composableLambdaInstance(key, tracked, asFunction(block)) {

    fun f(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, composer: Composer, changed: Int): Any? =
        invoke(p1, p2, p3, p4, p5, composer, changed)

    fun i(p1: Any?, p2: Any?, composer: Composer, changed: Int): Any? = invoke(p1, p2, composer, changed)

    fun j(p1: Any?, p2: Any?, p3: Any?, composer: Composer, changed: Int): Any? = invoke(p1, p2, p3, composer, changed)

    private companion object {
        fun asFunction(block: Any): Any {
            if (block is Function<*>) return block
            val compiled = block.javaClass.getMethod("invoke", Composer::class.java, Int::class.javaPrimitiveType)
            return { composer: Composer, changed: Int -> compiled.invoke(block, composer, changed); Unit }
        }
    }
}
