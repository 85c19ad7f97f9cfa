/*
 * Orders subtitle tracks or language options, with kind selecting the rule. For kinds 0 to 2,
 * delegate must be a Comparator and decides first, and a rule for that kind breaks only its ties,
 * using matchType against language. Any other kind treats delegate as a secondary language string
 * and ranks LanguageOption values with languageRank. Kinds 0 to 2 expect both arguments to be
 * SubtitleTrack, and any other kind expects LanguageOption; other argument types throw
 * ClassCastException.
 */
package app.subtitle

import java.util.Locale

/**
 * Orders tracks. For [kind] 0 to 2 the [delegate] comparator decides first and the rule for
 * that kind breaks ties; any other kind ranks [LanguageOption]s by their language.
 */
class TrackComparator : Comparator<Any> {
    /**
     * Set only by the constructors; the two-string constructor fixes it at 3.
     */
    @JvmField
    val kind: Int
    @JvmField
    val language: String
    /**
     * Holds a Comparator for kinds 0 to 2 and the secondary language String otherwise; compare
     * casts it according to kind.
     */
    @JvmField
    val delegate: Any

    constructor(language: String, secondaryLanguage: String) {
        kind = 3
        this.language = language
        delegate = secondaryLanguage
    }

    constructor(delegate: Comparator<*>, language: String, kind: Int) {
        this.kind = kind
        this.delegate = delegate
        this.language = language
    }

    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any, b: Any): Int {
        when (kind) {
            0 -> {
                var result = (delegate as Comparator<Any>).compare(a, b)
                if (result == 0) {
                    // Among tracks of match type 2, the one without a language sorts last
                    val first = a as SubtitleTrack
                    // The rank is 1 only for a type-2 track with null language, so in ascending
                    // order such a track comes after its type-2 ties.
                    val firstRank = if (matchType(language, first) == 2) (if (first.language == null) 1 else 0) else 0
                    val second = b as SubtitleTrack
                    result = compareValues(
                        firstRank,
                        if (matchType(language, second) == 2) (if (second.language != null) 0 else 1) else 0,
                    )
                }
                return result
            }
            1 -> {
                var result = (delegate as Comparator<Any>).compare(a, b)
                if (result == 0) {
                    // Tracks of match type 2 or 3 are ordered by their label
                    val first = a as SubtitleTrack
                    // Tracks of any other type compare with "", which sorts before every non-empty
                    // label; for two type-3 tracks labelled "B" and "a", "a" comes first because
                    // labels are lowercased.
                    val firstLabel = if (matchType(language, first) != 2 && matchType(language, first) != 3) {
                        ""
                    } else {
                        first.label.lowercase(Locale.ROOT)
                    }
                    val second = b as SubtitleTrack
                    var secondLabel = ""
                    if (matchType(language, second) == 2 || matchType(language, second) == 3) {
                        secondLabel = second.label.lowercase(Locale.ROOT)
                    }
                    result = compareValues(firstLabel, secondLabel)
                }
                return result
            }
            2 -> {
                var result = (delegate as Comparator<Any>).compare(a, b)
                if (result == 0) {
                    // Among tracks of match type 0, rank the region for Portuguese (PT first), descending
                    val second = b as SubtitleTrack
                    val secondRank = if (matchType(language, second) == 0) {
                        val region = second.language?.let { regionOf(it) }
                        // When language is "pt", a region of "PT" ranks 4, no region ranks 3 and
                        // any other region ranks 2; for other languages, every type-0 track ranks
                        // 3.
                        if (region == null || language != "pt") 3 else if (region == "PT") 4 else 2
                    } else {
                        0
                    }
                    val first = a as SubtitleTrack
                    val firstRank = if (matchType(language, first) == 0) {
                        val region = first.language?.let { regionOf(it) }
                        if (region == null || language != "pt") 3 else if (region != "PT") 2 else 4
                    } else {
                        0
                    }
                    // Arguments are swapped, so the higher rank sorts first: PT, then no region,
                    // then other regions, and type-0 tracks come before tied tracks of other
                    // types, which rank 0.
                    result = compareValues(secondRank, firstRank)
                }
                return result
            }
            else -> {
                // b's rank is compared before a's, so an option with a higher languageRank sorts
                // earlier.
                val secondaryLanguage = delegate as String
                return compareValues(
                    languageRank((b as LanguageOption).language, language, secondaryLanguage),
                    languageRank((a as LanguageOption).language, language, secondaryLanguage),
                )
            }
        }
    }
}
