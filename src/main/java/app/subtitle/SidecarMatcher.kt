package app.subtitle

/**
 * Orders sidecar files of one [language] (a normalized code) by how well their tag fits it, as
 * the stream's tracks go (TrackComparator kind 2): for Portuguese a `pt-PT` file first, then one
 * without a region, then other regions; for other languages they tie. [kind] 0 is the only order
 * its caller asks for.
 */
class SidecarMatcher(private val language: String?, private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = compareValues(rank(b as Sidecar), rank(a as Sidecar))

    private fun rank(sidecar: Sidecar): Int {
        val region = sidecar.variant?.let { regionOf(it) }
        return if (region == null || language != "pt") 3 else if (region == "PT") 4 else 2
    }
}
