// Stands in for androidx.collection.LongSparseArray with the members it keeps internal (keys, values, size,
// garbage), as TaggedHolder's copy of Compose's pointer event producer reads them.
package app.collection

import app.search.ArrayUtils

class LongMap(initialCapacity: Int = 10) {
    @JvmField var keys = LongArray(initialCapacity)
    @JvmField var values = arrayOfNulls<Any?>(initialCapacity)
    @JvmField var size = 0
    @JvmField var garbage = false

    fun get(key: Long): Any? {
        val i = ArrayUtils.binarySearch(keys, size, key)
        return if (i < 0 || values[i] === Markers.DELETED) null else values[i]
    }

    fun put(key: Long, value: Any?) {
        val i = ArrayUtils.binarySearch(keys, size, key)
        if (i >= 0) {
            values[i] = value
            return
        }
        val at = i.inv()
        if (size == keys.size) {
            keys = keys.copyOf(size * 2 + 1)
            values = values.copyOf(size * 2 + 1)
        }
        keys.copyInto(keys, at + 1, at, size)
        values.copyInto(values, at + 1, at, size)
        keys[at] = key
        values[at] = value
        size++
    }
}
