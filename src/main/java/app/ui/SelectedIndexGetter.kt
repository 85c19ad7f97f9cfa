/*
 * Reads an index from the list state's current value on each call, giving -1 when the lookup
 * returns null.
 */
package app.ui

internal class SelectedIndexGetter(
    private val listState: y.B_2,
    private val caseIndex: Int,
) : () -> Int {
    override fun invoke(): Int {
        return when (caseIndex) {
            else -> (L4.m_2.E0((listState.b.value as y.r_2).f) as y.s_2?)?.a ?: -1
        }
    }
}
