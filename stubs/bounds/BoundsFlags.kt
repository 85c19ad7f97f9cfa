// RecyclerView's ViewBoundsCheck.BoundFlags (package-private there): a child's start and end compared with the
// parent's, each comparison (greater 1, equal 2, less 4) checked against its 4-bit group of flags (child start with
// parent start at bit 0, with parent end at 4, child end with parent start at 8, with parent end at 12).
package bounds

class BoundsFlags(@JvmField var flags: Int) {
    @JvmField var parentStart = 0
    @JvmField var parentEnd = 0
    @JvmField var childStart = 0
    @JvmField var childEnd = 0

    private fun compare(x: Int, y: Int) = if (x > y) 1 else if (x == y) 2 else 4

    private fun holds(shift: Int, x: Int, y: Int) = (flags and (7 shl shift)) == 0 || (flags and (compare(x, y) shl shift)) != 0

    fun matches() = holds(0, childStart, parentStart) && holds(4, childStart, parentEnd) &&
        holds(8, childEnd, parentStart) && holds(12, childEnd, parentEnd)
}
