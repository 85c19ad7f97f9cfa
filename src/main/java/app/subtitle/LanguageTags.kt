package app.subtitle

object LanguageTags {
    /** [normalizeTag] under AutoSubtitleActive's name. */
    fun normalize(tag: String): String = normalizeTag(tag)

    /** Whether a track's [label] needs its [language]'s code beside it: it names neither the language nor its code. */
    fun needsTag(language: String?, label: String): Boolean {
        if (language.isNullOrBlank()) return false
        val name = LanguageTable.displayName(language)
        return !label.contains(shortCode(language), ignoreCase = true) && (name == null || !label.contains(name, ignoreCase = true))
    }

    /** The language's short code: "pt-BR" → "pt", "por" → "pt"; "" for none. */
    fun shortCode(language: String?): String = language?.let { LanguageTable.normalizeLanguage(it) } ?: ""

    /** "pt-br" → "pt-BR". */
    fun normalizeTag(tag: String): String {
        val parts = tag.trim().replace('_', '-').split('-')
        val language = LanguageTable.normalizeLanguage(parts.first())
        // Region is the first 2–3 char subtag after the language: "zh-hant-tw" → "zh-TW".
        val region = parts.drop(1).firstOrNull { it.length == 2 || it.length == 3 }?.uppercase()
        return if (region != null) "$language-$region" else language
    }

    /**
     * Resolução determinística do idioma efetivo:
     *  • override explícito do título vence (respeitar "off");
     *  • senão default global, desde que disponível na tabela.
     */
    @JvmStatic
    fun resolveEffective(override: String?, fallback: String?): Effective {
        // "off" is checked before the blank test, so it disables subtitles instead of falling back
        // to the global default.
        if (override == "off") return Effective(null, fromDefault = false)
        if (!override.isNullOrBlank()) {
            return Effective(LanguageTable.normalizeLanguage(override), fromDefault = false)
        }
        val global = fallback?.let { LanguageTable.normalizeLanguage(it) }
        // A default outside LANGUAGES, such as "sv", yields no language.
        if (global != null && LanguageTable.LANGUAGES.any { it.first == global }) {
            return Effective(global, fromDefault = true)
        }
        return Effective(null, fromDefault = false)
    }

    /** Idioma base diferente, ou mesmo idioma base com região diferente = mismatch. */
    fun isMismatch(requested: String, delivered: String): Boolean {
        val requestedNormal = normalizeTag(requested)
        val deliveredNormal = normalizeTag(delivered)
        if (LanguageTable.normalizeLanguage(requestedNormal) != LanguageTable.normalizeLanguage(deliveredNormal)) return true
        val requestedRegion = requestedNormal.substringAfter('-', "")
        val deliveredRegion = deliveredNormal.substringAfter('-', "")
        // A missing region on either side is not a mismatch: "pt" vs "pt-BR" → false, "pt-PT" vs
        // "pt-BR" → true.
        return requestedRegion.isNotEmpty() &&
            deliveredRegion.isNotEmpty() &&
            requestedRegion != deliveredRegion
    }

    /** Primário vence; secundário vira fallback. */
    fun buildRequest(primary: String, secondary: String?): Request {
        val language = LanguageTable.normalizeLanguage(primary)
        val baseRequest = when (language) {
            "pt" -> Request("pt-PT", listOf("pt-BR", "en"))
            "en" -> Request("en", emptyList())
            "es" -> Request("es", listOf("en"))
            else -> Request(language, listOf("en"))
        }
        val secondaryTag = secondary?.takeIf { it.isNotBlank() && it != "off" }?.let { normalizeTag(it) }
        // A distinct secondary replaces the whole fallback list: ("pt", "en") → Request("pt-PT",
        // ["en"]).
        if (secondaryTag != null && secondaryTag != normalizeTag(baseRequest.lang)) {
            return Request(baseRequest.lang, listOf(secondaryTag))
        }
        return baseRequest
    }
}
