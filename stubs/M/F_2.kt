// Stands in for the Compose runtime's change list operations (androidx.compose.runtime.changelist
// Operations, internal; the lost M.F_2) with the members that ComposeUiHelpers' argument pushes use:
// c/d the int arguments and their count, e/f the object arguments and their count, g/h the masks of
// the int and object arguments pushed, f() the operation on top with its a ints, b objects and the
// names of its parameters.
package M

class F_2(@JvmField var c: IntArray, @JvmField var e: Array<Any?>, private val top: Operation) {
    @JvmField var d = 0
    @JvmField var f = 0
    @JvmField var g = 0
    @JvmField var h = 0

    fun f(): Operation = top

    open class Operation(@JvmField val a: Int, @JvmField val b: Int) {
        open fun b(parameter: Int): String = "IntParameter($parameter)"

        open fun c(parameter: Int): String = "ObjectParameter($parameter)"
    }
}
