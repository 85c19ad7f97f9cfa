// Stands in for Guava's Ints.IntArrayAsList (private; the lost C3.b_2): a list view of [t] from [u]
// to [v], exclusive.
package C3

class b_2(@JvmField val u: Int, @JvmField val v: Int, @JvmField val t: IntArray) : AbstractList<Int>(), RandomAccess {
    override val size: Int get() = v - u

    override fun get(index: Int): Int {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index $index, size $size")
        return t[u + index]
    }
}
