// Stands in for foundation's internal TextFieldSelectionManager (lost name), the argument of a.a_2.d.
package F

class H {
    /** Hides the selection toolbar (the stand-in shows none). */
    fun l() = Unit
}
