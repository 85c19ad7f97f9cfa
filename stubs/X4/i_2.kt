// Stands in for Kotlin's Function6 under a lost name, as a composable lambda of four arguments takes it in its compiled
// form (the four, the composer, the changed flags): `b` is its invoke.
package X4

interface i_2 : Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
    fun b(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any?

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any? = b(p1, p2, p3, p4, p5, p6)
}
