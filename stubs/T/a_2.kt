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

    companion object {
        /** [block] as a function of its compiled form's arity (itself where it is one), as a composable lambda calls it. */
        @JvmStatic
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
            // The compiled form checks its receiver in the slot after its parameters, where the composable lambda puts
            // whether the lambda itself changed; cleared, the receiver (a new one with new values) is compared itself.
            val receiver = (7 shl (1 + 3 * (compiled.parameterCount - 2))).inv()
            return when (compiled.parameterCount) {
                2 -> { composer: Composer, changed: Int -> call(composer, changed and receiver) }
                else -> { p1: Any?, p2: Any?, p3: Any?, p4: Any?, composer: Composer, changed: Int -> call(p1, p2, p3, p4, composer, changed and receiver) }
            }
        }
    }
}
