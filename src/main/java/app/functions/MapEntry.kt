/*
 * Entry built from a state-map iterator's current element; setValue writes through to the backing
 * map, first checking the map's modification stamp against the iterator's and then adopting the
 * new stamp so the iterator's own writes don't trip later checks.
 */
package app.functions

import java.util.ConcurrentModificationException

class MapEntry(val map: StateMapIterator) : MutableMap.MutableEntry<Any?, Any?> {
    override val key: Any?
    var entryValue: Any?

    init {
        this.key = map.current!!.key
        this.entryValue = map.current!!.value
    }

    override val value: Any?
        get() = entryValue

    override fun setValue(newValue: Any?): Any? {
        // The backing map must not have changed since the iterator was created.
        if (map.stateMap.currentRecord().modification != map.expectedModification) {
            throw ConcurrentModificationException()
        }
        val oldValue = entryValue
        map.stateMap.put(key, newValue)
        map.expectedModification = map.stateMap.currentRecord().modification
        entryValue = newValue
        return oldValue
    }
}
