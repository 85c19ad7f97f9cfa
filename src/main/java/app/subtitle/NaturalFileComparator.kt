/*
 * Splits both lowercased names into digit and non-digit runs, compares the runs pair by pair, then
 * compares run counts, then compares the raw names.
 */
package app.subtitle

import java.io.File

/** Orders files by name, ignoring case, with runs of digits compared as numbers ("ep2" before "ep10"). */
class NaturalFileComparator : Comparator<File> {
    private val chunk = Regex("\\d+|\\D+")

    override fun compare(a: File, b: File): Int {
        val left = chunk.findAll(a.name.lowercase()).map { it.value }.toList()
        val right = chunk.findAll(b.name.lowercase()).map { it.value }.toList()
        for (i in 0 until minOf(left.size, right.size)) {
            val x = left[i]
            val y = right[i]
            val result = if (x[0].isDigit() && y[0].isDigit()) {
                // Leading zeros are trimmed, so fewer digits sort first and equal lengths compare
                // as text: "9" comes before "10", and "007" ties with "7".
                compareValuesBy(x, y, { it.trimStart('0').length }, { it.trimStart('0') })
            } else {
                x.compareTo(y)
            }
            if (result != 0) return result
        }
        // Names with equal runs, such as "Ep01" and "ep1", are ordered by their case-sensitive raw
        // names.
        return compareValues(left.size, right.size).takeIf { it != 0 } ?: a.name.compareTo(b.name)
    }
}
