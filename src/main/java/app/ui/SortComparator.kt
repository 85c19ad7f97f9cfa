package app.ui

import app.subtitle.NaturalFileComparator
import app.subtitle.Sidecar

/**
 * Breaks the ties of [delegate] by the rule of [kind]: 5 puts sidecar files for the hearing
 * impaired after the others, 6 orders sidecars by file name (digits as numbers).
 */
class SortComparator(private val delegate: Comparator<Any?>, private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val result = delegate.compare(a, b)
        if (result != 0) return result
        val first = a as Sidecar
        val second = b as Sidecar
        return when (kind) {
            5 -> compareValues(first.sdh, second.sdh)
            else -> NaturalFileComparator().compare(first.file, second.file)
        }
    }
}
