// Stands in for Compose runtime's ComposableLambdaImpl (internal) under its lost name: `T.a_2(key, block, tracked)`
// is composableLambdaInstance(key, tracked, block), `T.a_2(lambda)` one that a composer keeps (`T.f.b`), and `f`, `i`,
// `j` its invoke overloads. A block whose Kotlin
// form lost its Function type (a composable singleton that declares `@Composable operator fun invoke(...)` of no
// or four arguments) is called through that function's compiled form, invoke(..., Composer, int).
package T

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class a_2(@JvmField val lambda: ComposableLambda) : ComposableLambda by lambda {

    constructor(key: Int, block: Any, tracked: Boolean) : this(composableLambdaInstance(key, tracked, asFunction(block)))

    fun f(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, composer: Composer, changed: Int): Any? =
        invoke(p1, p2, p3, p4, p5, composer, changed)

    fun i(p1: Any?, p2: Any?, composer: Composer, changed: Int): Any? = invoke(p1, p2, composer, changed)

    fun j(p1: Any?, p2: Any?, p3: Any?, composer: Composer, changed: Int): Any? = invoke(p1, p2, p3, composer, changed)

    private companion object {
        fun asFunction(block: Any): Any {
            if (block is Function<*>) return block
            val composed = listOf(Composer::class.java, Int::class.javaPrimitiveType)
            val compiled = block.javaClass.methods.first { it.name.startsWith("invoke") && it.parameterTypes.takeLast(2) == composed }
            // A value class argument (a Color) goes in unboxed, as the compiled form takes it.
            fun call(vararg args: Any?) {
                compiled.invoke(block, *Array(args.size) { i ->
                    val arg = args[i]
                    if (compiled.parameterTypes[i].isPrimitive && arg != null && arg !is Number && arg !is Boolean) {
                        arg.javaClass.getMethod("unbox-impl").invoke(arg)
                    } else arg
                })
            }
            return when (compiled.parameterCount) {
                2 -> { composer: Composer, changed: Int -> call(composer, changed) }
                else -> { p1: Any?, p2: Any?, p3: Any?, p4: Any?, composer: Composer, changed: Int -> call(p1, p2, p3, p4, composer, changed) }
            }
        }
    }
}
