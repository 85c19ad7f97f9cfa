package app.player

import app.subtitle.LanguageTable
import app.subtitle.LanguageTags

data class AutoSubtitleActive(
    val delivered: String,
    val requested: String,
    val hearingImpaired: Boolean
) : LoadingState() {
    /** The subtitle menu's name for [delivered]. */
    val language: String get() = delivered

    /**
     * The label comes from the delivered language, not the requested one.
     */
    fun getDisplayName(): String {
        // When the language table has no name for a tag, the raw normalized tag is shown.
        val tag = LanguageTags.normalize(delivered)
        // Regional Spanish and Portuguese variants get fixed labels; other tags go through the language table.
        val name = when (tag) {
            "es-419" -> "Espa\u00f1ol (Latinoam\u00e9rica)"
            "es-ES" -> "Espa\u00f1ol (Espa\u00f1a)"
            "es-MX" -> "Espa\u00f1ol (Latinoam\u00e9rica)"
            "pt-BR" -> "Portugu\u00eas (Brasil)"
            "pt-PT" -> "Portugu\u00eas (Portugal)"
            else -> LanguageTable.displayName(LanguageTable.lookup(tag)) ?: tag
        }
        // Hearing-impaired tracks get a suffix, so "pt-BR" becomes "Português (Brasil) (SDH)".
        return name + (if (hearingImpaired) " (SDH)" else "")
    }
}
