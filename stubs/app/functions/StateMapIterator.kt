// Stands in for Compose's internal StateMapMutableIterator and the SnapshotStateMap it walks, as MapEntry (the copy of
// its entry) reads them: the current entry, the map with its record's modification count and put, the count expected.
package app.functions

class StateMapIterator(@JvmField val stateMap: StateMap, @JvmField var current: Map.Entry<Any?, Any?>?) {
    @JvmField var expectedModification = stateMap.currentRecord().modification

    class StateMap {
        private val record = Record()
        private val values = HashMap<Any?, Any?>()

        fun currentRecord(): Record = record

        fun put(key: Any?, value: Any?): Any? = values.put(key, value).also { record.modification++ }
    }

    class Record {
        @JvmField var modification = 0
    }
}
