// Stands in for androidx.collection's internal ContainerHelpers.binarySearch: the index of [value] in the first
// [size] sorted [array] entries, or the inverted insertion point.
package app.search

object ArrayUtils {
    fun binarySearch(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val midVal = array[mid]
            if (midVal < value) lo = mid + 1 else if (midVal > value) hi = mid - 1 else return mid
        }
        return lo.inv()
    }
}
