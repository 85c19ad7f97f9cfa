// Stands in for kotlin.jvm.internal.ClassReference's private FUNCTION_CLASSES (each FunctionN class
// with its arity), as SharedState's copy of ViewModelProvider.get reads it (`e_2.u`).
package app.data

object FunctionClasses {
    @JvmField
    val u: Map<Class<*>, Int> = listOf(
        Function0::class.java, Function1::class.java, Function2::class.java, Function3::class.java, Function4::class.java,
        Function5::class.java, Function6::class.java, Function7::class.java, Function8::class.java, Function9::class.java,
        Function10::class.java, Function11::class.java, Function12::class.java, Function13::class.java, Function14::class.java,
        Function15::class.java, Function16::class.java, Function17::class.java, Function18::class.java, Function19::class.java,
        Function20::class.java, Function21::class.java, Function22::class.java,
    ).withIndex().associate { it.value to it.index }
}
