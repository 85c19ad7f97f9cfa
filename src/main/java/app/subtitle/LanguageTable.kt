/*
 * Maps language tags to two-letter codes and display names: normalizeLanguage reduces a tag to its
 * base code through the ISO 639-2 aliases, and the name lookups then search the supported list.
 */
package app.subtitle

object LanguageTable {
    /** Tabela de idiomas suportados (código, nome). */
    val LANGUAGES = listOf(
        "pt" to "Português",
        "en" to "English",
        "es" to "Español",
        "fr" to "Français",
        "de" to "Deutsch",
        "it" to "Italiano",
        "nl" to "Nederlands",
        "pl" to "Polski",
        "ru" to "Русский",
        "tr" to "Türkçe",
        "ar" to "العربية",
        "ro" to "Română",
    )

    /** Aliases ISO 639-2 → 639-1. */
    val ISO_ALIASES = mapOf(
        "por" to "pt", "eng" to "en", "spa" to "es", "fra" to "fr", "fre" to "fr",
        "deu" to "de", "ger" to "de", "ita" to "it", "nld" to "nl", "dut" to "nl",
        "pol" to "pl", "rus" to "ru", "tur" to "tr", "ara" to "ar", "ron" to "ro",
        "rum" to "ro", "ell" to "el", "gre" to "el", "swe" to "sv", "dan" to "da",
        "fin" to "fi", "ces" to "cs", "cze" to "cs", "hun" to "hu", "ukr" to "uk",
        "heb" to "he",
    )

    /**
     * Case-insensitive scan of LANGUAGES; a null code, or one only reachable through the aliases
     * such as "sv", yields null.
     */
    fun languageName(code: String?): String? = LANGUAGES.firstOrNull { it.first.equals(code, ignoreCase = true) }?.second

    /** The name of [code]'s language, any tag or alias of it; null when unknown or null. */
    fun displayName(code: String?): String? = code?.let { languageName(normalizeLanguage(it)) }

    /** [normalizeLanguage] under AutoSubtitleActive's name. */
    fun lookup(tag: String): String = normalizeLanguage(tag)

    fun normalizeLanguage(language: String): String {
        val value = language.trim().lowercase()
        // Keeps the text before the first hyphen, then before the first underscore: " pt-BR "
        // gives "pt", "por_PT" gives "por", then alias "pt"; unknown codes pass through.
        val short = value.split('-').first().split('_').first()
        return ISO_ALIASES[short] ?: short
    }
}
