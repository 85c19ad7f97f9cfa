// Guava's Joiner under its lost name, as SharedState's copy of the bundled extractors adapter joins the extractor names:
// built with its separator (the second argument is the merged class's kind, which the joiner doesn't read), `h` join.
package O2

import com.google.common.base.Joiner

class J_2(separator: String, kind: Int) {
    private val joiner = Joiner.on(separator)

    fun h(parts: Iterable<*>): String = joiner.join(parts)
}
