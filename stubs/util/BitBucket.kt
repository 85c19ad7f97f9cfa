// Stands in for RecyclerView's package-private ChildHelper.Bucket (which children are hidden, by position), and
// points the lost name of Media3's SilenceSkippingAudioProcessor at Media3, as ElementWrapper's copies use them.
package util

typealias SilenceSkipper = androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor

class BitBucket(val kind: Int) {
    private val bits = ArrayList<Boolean>()

    fun get(index: Int): Boolean = index < bits.size && bits[index]

    /** Puts [value] at [index]; the bits from there on move up one. */
    fun insert(index: Int, value: Boolean) {
        while (bits.size < index) bits.add(false)
        bits.add(index, value)
    }

    /** Takes the bit at [index] out (the later ones move down one) and says whether it was set. */
    fun remove(index: Int): Boolean = index < bits.size && bits.removeAt(index)

    fun countOnesBefore(index: Int): Int = (0 until minOf(index, bits.size)).count { bits[it] }

    override fun toString(): String = bits.joinToString("") { if (it) "1" else "0" }
}
