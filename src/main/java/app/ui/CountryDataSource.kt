package app.ui

import java.util.Locale

/**
 * The country tables that CountryGroups reads group labels against, from the platform's ISO 3166
 * list: each code's English name, the three-letter codes (upper case), and the names in English and
 * in the device's language (lower case), each to its two-letter code.
 */
object CountryDataSource {
    private val codes get() = Locale.getISOCountries().toList()

    fun COUNTRY_NAMES(): Map<String, String> = codes.associateWith { Locale("", it).getDisplayCountry(Locale.ENGLISH) }

    fun ALL_COUNTRIES(): Map<String, String> = codes.associateBy { Locale("", it).isO3Country.uppercase(Locale.ROOT) }

    fun COUNTRY_CODES(): Map<String, String> = codes.flatMap { code ->
        val country = Locale("", code)
        listOf(country.getDisplayCountry(Locale.ENGLISH), country.getDisplayCountry()).map { it.lowercase(Locale.ROOT) to code }
    }.toMap()
}
