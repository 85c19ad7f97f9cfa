package app.collection

/**
 * A set of 64-bit hashes with open addressing (the import's URL hashes, to drop repeated entries).
 * [hashes] and [occupied] are the slots; their length is a power of two, and the table doubles
 * when three quarters are taken.
 */
class HashTable(kind: Int, fill: Char) {
    @JvmField var hashes = LongArray(16)
    @JvmField var occupied = BooleanArray(16)
    private var size = 0

    /** Adds [hash]; false when it was there already. */
    fun add(hash: Long): Boolean {
        if ((size + 1) * 4 > hashes.size * 3) grow()
        var slot = slotOf(hash)
        while (occupied[slot]) {
            if (hashes[slot] == hash) return false
            slot = (slot + 1) and (hashes.size - 1)
        }
        hashes[slot] = hash
        occupied[slot] = true
        size++
        return true
    }

    private fun slotOf(hash: Long): Int = ((hash xor (hash ushr 32)).toInt() * -0x61c88647) and (hashes.size - 1)

    private fun grow() {
        val oldHashes = hashes
        val oldOccupied = occupied
        hashes = LongArray(oldHashes.size * 2)
        occupied = BooleanArray(oldHashes.size * 2)
        size = 0
        for (i in oldHashes.indices) if (oldOccupied[i]) add(oldHashes[i])
    }
}
