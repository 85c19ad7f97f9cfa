// Stands in for Compose runtime's SnapshotIdSet (lost name V.l_2; internal there): the set of invalid snapshot ids,
// `n` its set(id) (a new set with the id added).
package V

class l_2(private val ids: Set<Int> = emptySet()) {
    fun n(id: Int): l_2 = l_2(ids + id)

    operator fun contains(id: Int): Boolean = id in ids
}
