package app.player

import app.math.UiHelpers
import app.subtitle.LanguageTable

/**
 * Equality covers both fields, so a cached and a fresh result for one language differ.
 */
data class Found(val language: String, val fromCache: Boolean) : UiHelpers() {
    /** The found subtitles' language by name, as the options show it. */
    fun displayName(): String = app.subtitle.LanguageTable.languageName(language) ?: language

    /** The language's name, as the subtitle menu notes it. */
    val value: String get() = LanguageTable.displayName(language) ?: language
}
