// Stands in for kotlin's function types under their lost names: X4.a_2 Function0, X4.c_2 Function1,
// X4.e_2 Function2; X4.g_2 is Function4 with R8's name for its invoke (`h`).
package X4

typealias a_2 = () -> Unit
typealias c_2 = (Any?) -> Unit
typealias e_2 = (Any?, Any?) -> Any?

interface g_2 : (Any?, Any?, Any?, Any?) -> Any? {
    fun h(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any?

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = h(p1, p2, p3, p4)
}
