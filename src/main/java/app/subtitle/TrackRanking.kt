package app.subtitle

import java.util.Locale

// The ranking of subtitle tracks by the preferred language (moved out of the merged
// ScreenHelpersKt.kt, which stays out) and the orders TrackComparator builds on it.

// Lower rank sorts first: preferred language, then English, then others, forced tracks last.
fun getLanguageRank(preferredLanguage: String, track: SubtitleTrack): Int {
    return when {
        // Forced tracks are checked first, so a forced track in the preferred language still ranks
        // 3. preferredLanguage is compared with the normalized code and must be given in that
        // form. A track with no language ranks 2.
        track.forced -> 3
        track.language?.let { LanguageTable.normalizeLanguage(it) } == preferredLanguage -> 0
        track.language?.let { LanguageTable.normalizeLanguage(it) } == "en" -> 1
        else -> 2
    }
}

/** [getLanguageRank] under TrackComparator's name. */
internal fun matchType(preferredLanguage: String, track: SubtitleTrack): Int = getLanguageRank(preferredLanguage, track)

/** The region subtag of a language tag in upper case ("pt-pt" and "pt_PT" give "PT"), or null. */
fun regionOf(tag: String): String? =
    tag.split('-', '_').getOrNull(1)?.trim()?.takeIf { it.isNotEmpty() }?.uppercase(Locale.ROOT)

/** A language the viewer may pick, as TrackComparator's kind 3 ranks it. */
data class LanguageOption(val language: String)

/** 2 for the preferred language, 1 for the secondary one, 0 for any other (compared normalized). */
fun languageRank(language: String, preferred: String, secondary: String): Int {
    val code = LanguageTable.normalizeLanguage(language)
    return when {
        preferred.isNotBlank() && code == LanguageTable.normalizeLanguage(preferred) -> 2
        secondary.isNotBlank() && code == LanguageTable.normalizeLanguage(secondary) -> 1
        else -> 0
    }
}

/** The orders of a stream's subtitle tracks in the player's menu. */
object DefaultOrder {
    /**
     * By [getLanguageRank] for [language] (a normalized code), then TrackComparator's rules: the
     * Portuguese regions within the preferred tracks, tracks without a language last among the
     * others, then the labels.
     */
    fun orderByLanguage(language: String): Comparator<SubtitleTrack> {
        val byRank = compareBy<Any> { getLanguageRank(language, it as SubtitleTrack) }
        val chained = TrackComparator(TrackComparator(TrackComparator(byRank, language, 2), language, 0), language, 1)
        @Suppress("UNCHECKED_CAST")
        return chained as Comparator<SubtitleTrack>
    }

    /** With no preferred language: English first, then the others, forced tracks last. */
    fun defaultOrder(): Comparator<SubtitleTrack> = orderByLanguage("")
}
