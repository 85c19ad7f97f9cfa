/*
 * Finds a country in each group header's label, then uses it to filter headers by ISO code or to
 * list the distinct countries found. A label matches when the whole trimmed label names a country,
 * or when the text before one of the separators does; the separators are tried in list order.
 * Lookup tries primary names first, then aliases, then two lazily built tables.
 */
package app.ui

import java.util.Locale

object CountryGroups {
    private val countrySeparators = listOf(" - ", " | ", ": ")

    fun filterGroupsByCountry(countryCode: String?, allGroups: List<GroupHeader>): List<GroupHeader> {
        // A null code applies no filter, so every header is returned.
        if (countryCode == null) return allGroups
        return allGroups.filter { it.parseCountryAndStripped()?.country?.isoCode == countryCode }
    }

    fun distinctCountries(allGroups: List<GroupHeader>): List<DetectedCountry> {
        val parsedCountries = allGroups.mapNotNull { header ->
            header.parseCountryAndStripped()?.country
        }

        // Keeps the first country seen for each ISO code, then sorts with localeCompare.
        return parsedCountries
            .distinctBy(DetectedCountry::isoCode)
            .sortedWith(localeCompare)
    }

    private fun GroupHeader.parseCountryAndStripped(): GroupCountryTag? {
        val normalized = label?.trim().orEmpty()
        if (normalized.isEmpty()) return null

        var detectedCountry = findCountry(normalized)
        if (detectedCountry != null) {
            // A label that is a country on its own leaves an empty remainder.
            return GroupCountryTag(detectedCountry, "")
        }

        for (separator in countrySeparators) {
            val separatorIndex = normalized.indexOf(separator)
            // Index 0 is skipped just like a missing separator, because no country text would come
            // before it.
            if (separatorIndex <= 0) continue
            val countryPart = normalized.substring(0, separatorIndex).trim()
            val strippedPart = normalized.substring(separatorIndex + separator.length).trim()
            // Example: 'UK - Sports' yields the country part 'UK' and the remainder 'Sports'; if
            // 'UK' isn't a primary key, the alias map resolves it to GB.
            if (countryPart.isEmpty() || strippedPart.isEmpty()) continue

            detectedCountry = findCountry(countryPart)
            if (detectedCountry != null) {
                return GroupCountryTag(detectedCountry, strippedPart)
            }
        }

        return null
    }

    private fun findCountry(input: String): DetectedCountry? {
        if (input.isEmpty()) return null

        val upperCode = input.uppercase(Locale.ROOT)
        if (PRIMARY_NAMES[upperCode] != null) {
            return DetectedCountry(upperCode, PRIMARY_NAMES.getValue(upperCode))
        }

        // Codes resolved through the aliases or either table must be keys of PRIMARY_NAMES,
        // because getValue throws otherwise.
        countryAliases[upperCode]?.let { resolvedCode ->
            return DetectedCountry(resolvedCode, PRIMARY_NAMES.getValue(resolvedCode))
        }

        SECONDARY_NAMES.value[upperCode]?.let { resolvedCode ->
            return DetectedCountry(resolvedCode, PRIMARY_NAMES.getValue(resolvedCode))
        }

        // This last table is keyed by lowercase input, unlike the uppercase lookups above.
        TERTIARY_NAMES.value[input.lowercase(Locale.ROOT)]?.let { resolvedCode ->
            return DetectedCountry(resolvedCode, PRIMARY_NAMES.getValue(resolvedCode))
        }

        return null
    }
    private val PRIMARY_NAMES by lazy { CountryDataSource.COUNTRY_NAMES() }
    private val SECONDARY_NAMES = lazy { CountryDataSource.ALL_COUNTRIES() }
    private val TERTIARY_NAMES = lazy { CountryDataSource.COUNTRY_CODES() }

    private val countryAliases = mapOf(
        "UK" to "GB",
        "USA" to "US",
    )
}
